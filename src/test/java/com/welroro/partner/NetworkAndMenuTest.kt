/*
 * Checks two MainActivity tabs for a signed-in dealer. The Network tab lists only that dealer's
 * retailers, and a live search by shop name or shop id narrows the list. Tapping a row opens the
 * retailer profile, and the add button opens AddRetailerActivity. The Menu tab shows the dealer's
 * name and id and opens Settings, plus an About dialog whose website button fires an https view
 * intent.
 */
package com.welroro.partner

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class NetworkAndMenuTest {
    /**
     * The caller must already have signed a dealer in. The first idle lets Home load, and the
     * second lets the chosen tab's fragment get its data.
     */
    private fun open(tab: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        Fixtures.idle()
        it.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tab
        Fixtures.idle()
    }

    @Test
    fun networkListsOwnRetailersSearchesByNameOrIdAndOpensScreens() {
        // This retailer belongs to another dealer and shares the "Alpha" prefix, so it shows
        // whether the list is filtered by dealer_uid and whether the ALPHA search stays within the
        // dealer's own retailers.
        val other = Fixtures.dealer()
        Fixtures.retailer(other, "Alpha Elsewhere")
        val d = Fixtures.signedIn(Fixtures.dealer())
        val alpha = Fixtures.retailer(d, "Alpha Mart", shopId = "QQA1")
        Fixtures.retailer(d, "Beta Store", shopId = "QQB2")
        val a = open(R.id.nav_profile)
        val rv = a.findViewById<RecyclerView>(R.id.rvRetailers)
        // Sorting makes the check independent of the order rows are shown in; rows lays the list
        // out afresh on each call.
        fun names() = Fixtures.rows(rv).map { it.findViewById<TextView>(R.id.tvShopName).text.toString() }.sorted()
        assertEquals(listOf("Alpha Mart", "Beta Store"), names())

        val search = a.findViewById<EditText>(R.id.etSearch)
        // The lowercase "qqb" matches shop id QQB2, so the search ignores case and covers shop
        // ids; no idle is needed, because filtering happens on the text change.
        search.setText("qqb")
        assertEquals(listOf("Beta Store"), names())
        search.setText("ALPHA")
        assertEquals(listOf("Alpha Mart"), names())

        // While the ALPHA filter is on, row 0 can only be Alpha Mart, whose uid must be passed as
        // RETAILER_UID.
        Fixtures.rows(rv)[0].performClick()
        val profile = shadowOf(a).nextStartedActivity
        assertEquals(RetailerProfileActivity::class.java.name, profile.component?.className)
        assertEquals(alpha, profile.getStringExtra("RETAILER_UID"))
        search.setText("")
        assertEquals(listOf("Alpha Mart", "Beta Store"), names())

        a.findViewById<View>(R.id.btnAddRetailer).performClick()
        assertEquals(AddRetailerActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun menuShowsDealerAndOpensSettingsAndAboutWebsite() {
        val d = Fixtures.signedIn(Fixtures.dealer(name = "Menu Man"))
        val a = open(R.id.nav_menu)
        // The name is shown uppercased, and the dealer id is shown as stored.
        assertEquals("MENU MAN", a.findViewById<TextView>(R.id.tvDealerName).text.toString())
        assertEquals(d.dealerId, a.findViewById<TextView>(R.id.tvDealerId).text.toString())

        a.findViewById<View>(R.id.btnSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)

        a.findViewById<View>(R.id.btnAbout).performClick()
        val about = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        about.findViewById<View>(R.id.btnWebsite).performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https", web.data?.scheme)
    }
}
