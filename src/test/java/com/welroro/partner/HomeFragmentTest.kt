/*
 * Checks the dashboard that MainActivity opens on for a signed-in dealer, using records written
 * through Fixtures. The header shows the dealer's name uppercased and a live balance, and the
 * counts split all retailers from those created this month. A top-five list, ordered by balance,
 * opens RetailerProfileActivity for the row tapped.
 */
package com.welroro.partner

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Gives a time one unit of the given Calendar field before now; for example,
     * ago(Calendar.MONTH) on the 15th gives the 15th of last month, which always lies before this
     * month starts.
     */
    private fun ago(field: Int) = Calendar.getInstance().apply { add(field, -1) }.timeInMillis

    @Test
    fun dashboardShowsDealerLiveBalanceCountsAndJoinsOfThisMonthOnly() {
        val d = Fixtures.signedIn(Fixtures.dealer(name = "Ravi Traders", balance = 1200))
        Fixtures.retailer(d)
        Fixtures.retailer(d, createdAt = ago(Calendar.YEAR))
        Fixtures.retailer(d, createdAt = ago(Calendar.MONTH))
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Fixtures.idle()
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        assertEquals("RAVI TRADERS", text(R.id.tvDealerName))
        assertEquals("₹1200", text(R.id.tvBalance))
        // All three retailers count toward the total, but only the first one, created now, counts
        // toward this month.
        assertEquals("3", text(R.id.tvRetailerCount))
        assertEquals("1", text(R.id.tvMonthlyCount))

        // The new value is written straight to the database with no screen action, so the change
        // only shows if the fragment keeps listening to dealers/<uid>/balance.
        FirebaseDatabase.getInstance().getReference("dealers").child(d.uid).child("balance").setValue(7777L)
        Fixtures.idle()
        assertEquals("₹7777", text(R.id.tvBalance))
    }

    @Test
    fun topRetailersAreTheFiveRichestHighestFirstAndOpenTheirProfile() {
        val d = Fixtures.signedIn(Fixtures.dealer())
        // Six balances are used so that one of them, 10, falls outside the top five; the map keys
        // each balance to its retailer uid for the click check.
        val uids = listOf(300L, 50L, 900L, 10L, 700L, 500L).associateWith { Fixtures.retailer(d, "Shop$it", it) }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Fixtures.idle()
        val rows = Fixtures.rows(a.findViewById(R.id.rvTopRetailers))
        assertEquals(listOf("Shop900", "Shop700", "Shop500", "Shop300", "Shop50"),
            rows.map { it.findViewById<TextView>(R.id.tvShopName).text.toString() })

        // Row 1 is Shop700, so the profile must be opened with the uid that was stored under 700.
        rows[1].performClick()
        val started = shadowOf(a).nextStartedActivity
        assertEquals(RetailerProfileActivity::class.java.name, started.component?.className)
        assertEquals(uids[700L], started.getStringExtra("RETAILER_UID"))
    }
}
