/*
 * Checks SettingsActivity for a signed-in dealer whose PIN is 4321. The PIN change is refused when
 * a field is empty, the new PIN is not 4 digits or the old PIN is wrong, and the stored
 * transaction_pin is updated only on success. Changing the password checks the current one,
 * requires at least 6 characters, and changes both the auth login and the record. Logout signs out
 * and returns to LoginActivity.
 */
package com.welroro.partner

import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a new dealer and its own
     * SettingsActivity, with the stored PIN loaded after idling.
     */
    private val dealer = Fixtures.signedIn(Fixtures.dealer(pin = "4321"))
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get().also { Fixtures.idle() }

    /**
     * Fills each field id with its text, clicks the button, idles and returns the latest toast.
     */
    private fun submit(button: Int, vararg fields: Pair<Int, String>): String? {
        for ((id, text) in fields) activity.findViewById<EditText>(id).setText(text)
        activity.findViewById<View>(button).performClick()
        Fixtures.idle()
        return Fixtures.lastToast()
    }

    private fun pin(old: String, new: String) = submit(R.id.btnUpdatePin, R.id.etOldPin to old, R.id.etNewPin to new)
    private fun dbPin() = FirebaseDatabase.getInstance()
        .getReference("dealers/${dealer.uid}/transaction_pin").get().result.getValue(String::class.java)

    @Test
    fun changeTransactionPinRules() {
        // The order of the messages follows the checks: empty fields, then length, then the old
        // PIN; the stored PIN stays 4321 through all three refusals.
        assertEquals("Fill all PIN fields", pin("", "5678"))
        assertEquals("PIN must be 4 digits", pin("4321", "567"))
        assertEquals("Incorrect Old PIN", pin("1234", "5678"))
        assertEquals("4321", dbPin())

        assertEquals("PIN Updated Successfully!", pin("4321", "5678"))
        assertEquals("5678", dbPin())
        // Both PIN fields are cleared after a successful update.
        assertEquals("", activity.findViewById<EditText>(R.id.etOldPin).text.toString())
        assertEquals("", activity.findViewById<EditText>(R.id.etNewPin).text.toString())

        // Once the PIN is changed, the old 4321 is refused and 5678 becomes the PIN to give.
        assertEquals("Incorrect Old PIN", pin("4321", "9999"))
        assertEquals("PIN Updated Successfully!", pin("5678", "9999"))
        assertEquals("9999", dbPin())
    }

    @Test
    fun oldPinIsNotCheckedBeforeTheStoredPinIsRead() {
        // Created only: the stored PIN is still on its way.
        val early = Robolectric.buildActivity(SettingsActivity::class.java).create().get()
        early.findViewById<EditText>(R.id.etOldPin).setText("1234")
        early.findViewById<EditText>(R.id.etNewPin).setText("5678")
        early.findViewById<View>(R.id.btnUpdatePin).performClick()
        Fixtures.idle()
        // The refusal comes even though the click happened before the stored PIN was loaded, and
        // the database still holds 4321.
        assertEquals("Incorrect Old PIN", Fixtures.lastToast())
        assertEquals("4321", dbPin())
    }

    @Test
    fun changePassword() {
        fun pass(current: String, new: String) =
            submit(R.id.btnUpdatePassword, R.id.etCurrentPass to current, R.id.etNewPass to new)
        assertEquals("Incorrect Current Password", pass("wrong-pass", "newpass1"))
        assertEquals("Password must be at least 6 chars", pass(dealer.password, "abc"))
        assertEquals("Password Changed Successfully!", pass(dealer.password, "newpass1"))
        // A successful change also writes the new password to the dealer record's
        // visible_password.
        assertEquals("newpass1", FirebaseDatabase.getInstance()
            .getReference("dealers/${dealer.uid}/visible_password").get().result.getValue(String::class.java))

        val auth = FirebaseAuth.getInstance()
        // The old password now fails and the new one signs in, so the auth account itself was
        // updated; both tasks are read without waiting.
        assertFalse(auth.signInWithEmailAndPassword(dealer.email, dealer.password).isSuccessful)
        assertTrue(auth.signInWithEmailAndPassword(dealer.email, "newpass1").isSuccessful)
    }

    @Test
    fun logoutSignsOutAndGoesToLogin() {
        // No idle is needed here: the sign-out and the start of LoginActivity happen within the
        // click.
        activity.findViewById<View>(R.id.btnLogout).performClick()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
