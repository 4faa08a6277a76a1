/*
 * Checks MainActivity as the signed-in shell around its tab fragments. The bottom navigation swaps
 * the fragment in fragmentContainer, and leaving a tab must drop its realtime listeners. The
 * screen keeps watching dealers/<uid>: holding, banning or deleting that record signs the dealer
 * out and returns to LoginActivity. With no user signed in, it sends the user to login at once.
 */
package com.welroro.partner

import com.google.android.material.bottomnavigation.BottomNavigationView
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
class MainActivityTest {
    /**
     * Idles after setup so that the first fragment's database reads have arrived before the caller
     * asserts.
     */
    private fun open(dealer: Fixtures.Dealer = Fixtures.dealer()): MainActivity {
        Fixtures.signedIn(dealer)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Fixtures.idle() }
    }

    private fun MainActivity.shownFragment() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun bottomNavigationSwitchesTabs() {
        val activity = open()
        assertTrue(activity.shownFragment() is HomeFragment)
        // The baseline is taken with Home showing and its listeners registered; after the loop
        // returns to Home, any listener left by Wallet, Network or Menu would raise the count.
        val listening = Fixtures.listeners()

        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val tabs = listOf(
            R.id.nav_wallet to WalletFragment::class.java, R.id.nav_profile to NetworkFragment::class.java,
            R.id.nav_menu to MenuFragment::class.java, R.id.nav_home to HomeFragment::class.java
        )
        for ((item, fragment) in tabs) {
            nav.selectedItemId = item
            Fixtures.idle()
            assertEquals(fragment, activity.shownFragment()!!.javaClass)
        }
        // Each tab left behind has removed its realtime listeners.
        assertEquals(listening, Fixtures.listeners())
        // The nav_profile item opens NetworkFragment and carries the title Network.
        assertEquals("Network", nav.menu.findItem(R.id.nav_profile).title)
    }

    @Test
    fun deletedHeldOrBannedDealerIsSignedOutWhileInTheApp() {
        // A null change deletes the record.
        val changes = listOf(
            mapOf<String, Any>("is_hold" to true) to "⛔ ACCOUNT FROZEN by Admin",
            mapOf<String, Any>("is_banned" to true) to "🚫 ACCOUNT BANNED",
            null to null
        )
        // Each case needs a fresh dealer and activity, because the previous case signed out and
        // finished its activity.
        for ((change, message) in changes) {
            val dealer = Fixtures.dealer()
            val activity = open(dealer)
            assertFalse(activity.isFinishing)

            val ref = FirebaseDatabase.getInstance().getReference("dealers").child(dealer.uid)
            // updateChildren adds the flag and keeps the rest of the record, so only the flag can
            // trigger the sign-out; removeValue deletes the whole record.
            if (change == null) ref.removeValue() else ref.updateChildren(change)
            Fixtures.idle()

            // For the deleted record no message is given, so only the sign-out and the move to
            // login are checked.
            if (message != null) assertEquals(message, Fixtures.lastToast())
            assertNull(FirebaseAuth.getInstance().currentUser)
            assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun withoutASignedInUserItGoesToLogin() {
        // The tab test above leaves a user signed in, so signing out here is needed for the
        // redirect to happen.
        FirebaseAuth.getInstance().signOut()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
