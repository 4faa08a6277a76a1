/*
 * Drives LoginActivity through its sign-in paths: the dealer id becomes an auth login, and the
 * dealers/<uid> record then decides whether access is given. A good login toasts, starts
 * MainActivity in a cleared task and finishes. A refusal toasts its reason, leaves no user signed
 * in and restores the login button. A session that already exists at launch either goes straight
 * to the dashboard or, if the dealer is banned, is signed out and the form is shown. @Before signs
 * out so each test starts with no session.
 */
package com.welroro.partner

import android.content.Intent
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val auth get() = FirebaseAuth.getInstance()

    @Before
    fun signedOut() = auth.signOut()

    /**
     * Idling after the click lets the queued auth and database callbacks, and their toasts, run
     * before the caller asserts.
     */
    private fun submit(activity: LoginActivity, id: String, password: String) {
        activity.findViewById<EditText>(R.id.etDealerId).setText(id)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<MaterialButton>(R.id.btnLogin).performClick()
        Fixtures.idle()
    }

    @Test
    fun dealerIdAndPasswordOpenTheDashboard() {
        val dealer = Fixtures.dealer()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // The spaces around the id check that the input is trimmed before it is used to sign in.
        submit(activity, " ${dealer.dealerId} ", dealer.password)

        assertEquals("Secure Connection Established", Fixtures.lastToast())
        assertEquals(dealer.uid, auth.currentUser?.uid)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Clearing the task means Back from the dashboard can't return to this form.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusalsShowTheirMessagesAndKeepTheForm() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val button = activity.findViewById<MaterialButton>(R.id.btnLogin)
        // Each triple holds a dealer, a password to type (null means the dealer's real one) and
        // the toast expected; the first two cases fail before or at auth, the rest after auth
        // succeeds.
        val cases = listOf(
            Triple(Fixtures.dealer(), "", "Enter Dealer ID and Password"),
            Triple(Fixtures.dealer(), "wrong-password", "Access Denied: Invalid Credentials"),
            Triple(Fixtures.dealer(extra = mapOf("is_hold" to true)), null, "⛔ ACCOUNT FROZEN: Contact Administrator."),
            Triple(Fixtures.dealer(extra = mapOf("is_banned" to true)), null, "🚫 ACCESS DENIED: Account Banned."),
            // Hold is checked before ban.
            Triple(Fixtures.dealer(extra = mapOf("is_hold" to true, "is_banned" to true)), null, "⛔ ACCOUNT FROZEN: Contact Administrator.")
        )
        // A single activity serves every case, so each pass also shows that the previous refusal
        // reset the button's text and enabled state.
        for ((dealer, password, message) in cases) {
            submit(activity, dealer.dealerId, password ?: dealer.password)
            assertEquals(message, Fixtures.lastToast())
            // Held and banned dealers do pass auth, so a null user here shows that the app signed
            // them out again.
            assertNull(auth.currentUser)
            assertEquals("ACCESS DASHBOARD", button.text.toString())
            assertTrue(button.isEnabled)
        }

        // A login without a dealers/<uid> record is no partner.
        val loginOnly = "R${System.nanoTime()}"
        auth.createUserWithEmailAndPassword("$loginOnly@dealer-portal.example", "secret-r")
        auth.signOut()
        submit(activity, loginOnly, "secret-r")
        assertEquals("UNAUTHORIZED: Access Restricted to Partners Only.", Fixtures.lastToast())
        assertNull(auth.currentUser)
        // No activity was started at any point in the test, because nextStartedActivity returns
        // null only when nothing is queued.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun signedInDealerGoesStraightToTheDashboard() {
        Fixtures.signedIn()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Fixtures.idle()

        // With a session present, the form's fields are never in the view tree; the activity goes
        // straight on to MainActivity.
        assertNull(activity.findViewById(R.id.etDealerId))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun refusedAutoSignInSignsOutAndShowsTheForm() {
        Fixtures.signedIn(Fixtures.dealer(extra = mapOf("is_banned" to true)))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Fixtures.idle()

        assertEquals("🚫 ACCESS DENIED: Account Banned.", Fixtures.lastToast())
        assertNull(auth.currentUser)
        // After the ban refusal the form is inflated, so the dealer can still sign in as someone
        // else.
        assertNotNull(activity.findViewById(R.id.etDealerId))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
