/*
 * Drives the wallet tab of MainActivity under Robolectric against the in-memory database: each
 * test writes history entries under dealers/<uid>/history, opens the tab, and checks the list,
 * balance card, filter dialog, date picker and add-funds dialog. Rows are compared by description
 * text only, and a hidden list reads as no rows, so order, filtering and the empty state all come
 * down to one list of strings.
 */
package com.welroro.partner

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class WalletFragmentTest {
    /**
     * One day in milliseconds (86,400,000), a Long so that products such as 10 * day cannot
     * overflow.
     */
    private val day = 24 * 3600 * 1000L
    private val now = System.currentTimeMillis()
    private val dealer = Fixtures.signedIn(Fixtures.dealer(name = "Wallet Guy", balance = 2500))
    private val history = FirebaseDatabase.getInstance().getReference("dealers").child(dealer.uid).child("history")

    private fun entry(desc: String, ts: Long): String {
        val ref = history.push()
        ref.setValue(Transaction(ref.key!!, 100, "CREDIT", "SUCCESS", desc, ts))
        return ref.key!!
    }

    /**
     * Idles after setup and again after switching tabs because the database delivers data to
     * listeners through posts to the main looper, and the list only fills once those posts run.
     */
    private fun wallet() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        Fixtures.idle()
        it.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_wallet
        Fixtures.idle()
    }

    private fun shown(a: android.app.Activity): List<String> {
        val rv = a.findViewById<RecyclerView>(R.id.rvTransactions)
        if (rv.visibility != View.VISIBLE) return emptyList()
        return Fixtures.rows(rv).map { it.findViewById<TextView>(R.id.tvDescription).text.toString() }
    }

    /**
     * Item indexes as the tests use them: 1 keeps only the last hour's entry, 0 shows everything,
     * and 2 opens a date picker.
     */
    private fun filter(a: android.app.Activity, item: Int) {
        a.findViewById<View>(R.id.btnFilter).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        Fixtures.idle()
    }

    @Test
    fun walletShowsDealerAndHistoryNewestFirstAndDeletesEntriesOlderThanThreeMonths() {
        // These entries are pushed oldest first, so the expected newest-first order must come from
        // the timestamps, not from push-key order.
        entry("two days", now - 2 * day)
        entry("one hour", now - 3600_000)
        val old = entry("old", Calendar.getInstance().apply { add(Calendar.MONTH, -4) }.timeInMillis)
        val a = wallet()
        fun text(id: Int) = a.findViewById<TextView>(id).text.toString()
        assertEquals("₹2500", text(R.id.tvBalance))
        assertEquals("WALLET GUY", text(R.id.tvDealerName))
        assertEquals(dealer.dealerId, text(R.id.tvCardId))
        assertEquals(listOf("one hour", "two days"), shown(a))
        // The stub's get returns a finished task, so result can be read at once, and this checks
        // that the four-month-old entry was removed from the database itself.
        assertFalse(history.child(old).get().result.exists())
    }

    @Test
    fun filtersNarrowHistoryAndShowEmptyState() {
        entry("recent", now - 3600_000)
        val tenDays = now - 10 * day
        entry("ten days", tenDays)
        // The last millisecond of that day still belongs to it.
        val lastOfDay = Calendar.getInstance().apply {
            timeInMillis = tenDays
            set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
        }.timeInMillis
        entry("day's end", lastOfDay)
        val a = wallet()
        filter(a, 1)
        assertEquals(listOf("recent"), shown(a))
        filter(a, 0)
        // "day's end" comes before "ten days" because it is later on the same date.
        assertEquals(listOf("recent", "day's end", "ten days"), shown(a))

        fun pick(ts: Long) {
            filter(a, 2)
            val c = Calendar.getInstance().apply { timeInMillis = ts }
            val dlg = ShadowDialog.getLatestDialog() as DatePickerDialog
            dlg.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
            dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            Fixtures.idle()
        }
        // Confirming one date narrows the list to that calendar day, which holds both entries, and
        // the filter button then shows that date at both ends of the range.
        pick(tenDays)
        assertEquals(listOf("day's end", "ten days"), shown(a))
        val dm = SimpleDateFormat("dd MMM", Locale.getDefault()).format(tenDays)
        assertEquals("$dm - $dm", a.findViewById<TextView>(R.id.btnFilter).text.toString())

        // Five days ago holds no entry, so the list is hidden and the empty-state text shows.
        pick(now - 5 * day)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvEmptyState).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.rvTransactions).visibility)
    }

    @Test
    fun addFundsDialogDialsAdminAndCloses() {
        val a = wallet()
        a.findViewById<View>(R.id.btnAddFunds).performClick()
        val dlg = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dlg.isShowing)
        dlg.findViewById<View>(R.id.btnCallAdmin).performClick()
        // Only the action and the tel scheme of the dial intent are checked, not the number.
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data?.scheme)
        dlg.findViewById<View>(R.id.btnClose).performClick()
        Fixtures.idle()
        assertFalse(dlg.isShowing)
    }
}
