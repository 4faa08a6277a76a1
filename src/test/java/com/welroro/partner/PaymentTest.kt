/*
 * Covers the two-step send-money dialog opened from the Wallet tab. In step one a retailer is
 * found by shop id, and step two, layoutStep2, then asks for an amount and the dealer's
 * transaction PIN. The outcome is checked by reading the database directly: both balances and one
 * history entry on each side. Each refusal leaves balances unchanged and the dialog open, and two
 * quick taps each move their amount.
 */
package com.welroro.partner

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * Each helper returns the snapshot held in the read task's result; balance takes the balance
     * child of a dealer or retailer record as a Long.
     */
    private fun db(path: String) = FirebaseDatabase.getInstance().getReference(path).get().result
    private fun balance(path: String) = db("$path/balance").getValue(Long::class.java)

    /** Wallet tab → btnSendMoney, the way a dealer opens the send dialog. */
    private fun openFromWallet(dealer: Fixtures.Dealer): AlertDialog {
        // signedIn does not wait for its task, so the dealer's session depends on that sign-in
        // being finished once MainActivity is set up.
        Fixtures.signedIn(dealer)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_wallet
        Fixtures.idle()
        activity.findViewById<View>(R.id.btnSendMoney).performClick()
        // The dialog is taken right after the click, with no idle, so any data the dialog loads is
        // not awaited here.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun AlertDialog.click(id: Int) = findViewById<View>(id).performClick().also { Fixtures.idle() }

    @Test
    fun sendMoneyMovesBalanceAndLogsBothSides() {
        val dealer = Fixtures.dealer(balance = 5000, pin = "4321")
        val shopId = "ZORKPAY${System.nanoTime() % 100000}"
        val r = Fixtures.retailer(dealer, shopName = "Kirana", balance = 100, shopId = shopId)
        val dialog = openFromWallet(dealer)

        // Typing the shop id in lowercase checks that verification ignores case.
        dialog.type(R.id.etTargetShopId, shopId.lowercase())
        dialog.click(R.id.btnVerify)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layoutStep2).visibility)
        assertEquals("Kirana", dialog.findViewById<TextView>(R.id.tvVerifiedName).text.toString())
        assertEquals("9876543210", dialog.findViewById<TextView>(R.id.tvVerifiedMobile).text.toString())

        dialog.type(R.id.etAmount, "700")
        dialog.type(R.id.etPin, "4321")
        dialog.click(R.id.btnSendNow)
        // The dealer's 5000 minus 700 leaves 4300, and the retailer's 100 plus 700 gives 800.
        assertEquals(4300L, balance("dealers/${dealer.uid}"))
        assertEquals(800L, balance("retailers/$r"))
        // single() requires exactly one entry on each side, and related_user_id links each entry
        // to the other party's uid.
        val debit = db("dealers/${dealer.uid}/history").children.single()
        assertEquals("DEBIT", debit.child("type").getValue(String::class.java))
        assertEquals(700L, debit.child("amount").getValue(Long::class.java))
        assertEquals(r, debit.child("related_user_id").getValue(String::class.java))
        val credit = db("retailers/$r/history").children.single()
        assertEquals("CREDIT", credit.child("type").getValue(String::class.java))
        assertEquals(700L, credit.child("amount").getValue(Long::class.java))
        assertEquals(dealer.uid, credit.child("related_user_id").getValue(String::class.java))
        assertEquals("Transfer Successful!", Fixtures.lastToast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sendMoneyRules() {
        val dealer = Fixtures.dealer(balance = 1000, pin = "4321")
        val r = Fixtures.retailer(dealer, balance = 50)
        val shopId = db("retailers/$r/shop_id").getValue(String::class.java)!!
        val dialog = openFromWallet(dealer)

        dialog.type(R.id.etTargetShopId, "NOSUCH${System.nanoTime()}")
        dialog.click(R.id.btnVerify)
        assertEquals("Retailer Not Found", Fixtures.lastToast())
        // After a failed lookup the verify button gets its text back and step two stays hidden.
        assertEquals("VERIFY RETAILER", dialog.findViewById<TextView>(R.id.btnVerify).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.layoutStep2).visibility)

        dialog.type(R.id.etTargetShopId, shopId)
        dialog.click(R.id.btnVerify)
        // The order of the cases follows the checks: empty fields, then an amount above zero, then
        // the PIN, then the balance. An amount of 1001 against a balance of 1000 is refused.
        val cases = listOf(
            Triple("", "4321", "Fill all fields"), Triple("300", "", "Fill all fields"),
            Triple("0", "4321", "Enter a valid amount"), Triple("300", "9999", "INCORRECT PIN"),
            Triple("1001", "4321", "Insufficient Balance")
        )
        // The dialog stays open after each refusal, so every pass overwrites both fields in the
        // same dialog.
        for ((amount, pin, message) in cases) {
            dialog.type(R.id.etAmount, amount)
            dialog.type(R.id.etPin, pin)
            dialog.click(R.id.btnSendNow)
            assertEquals(message, Fixtures.lastToast())
            assertEquals(1000L, balance("dealers/${dealer.uid}"))
            assertEquals(50L, balance("retailers/$r"))
            assertTrue(dialog.isShowing)
        }

        // A dealer record without transaction_pin takes no PIN at all.
        FirebaseDatabase.getInstance().getReference("dealers/${dealer.uid}/transaction_pin").removeValue()
        dialog.type(R.id.etAmount, "10")
        dialog.type(R.id.etPin, "1234")
        dialog.click(R.id.btnSendNow)
        // After the PIN is removed, 1234 gets the same refusal as a wrong PIN, and the balance
        // stays at 1000.
        assertEquals("INCORRECT PIN", Fixtures.lastToast())
        assertEquals(1000L, balance("dealers/${dealer.uid}"))
    }

    @Test
    fun sendTappedTwiceQuicklyMovesBothAmounts() {
        val dealer = Fixtures.dealer(balance = 1000, pin = "4321")
        val r = Fixtures.retailer(dealer, balance = 50)
        val dialog = openFromWallet(dealer)
        dialog.type(R.id.etTargetShopId, db("retailers/$r/shop_id").getValue(String::class.java)!!)
        dialog.click(R.id.btnVerify)
        dialog.type(R.id.etAmount, "100")
        dialog.type(R.id.etPin, "4321")
        // No idle follows this first click, so both sends are issued before the callbacks of
        // either one run. Both land: 1000 − 2 × 100 = 800 for the dealer and 50 + 2 × 100 = 250
        // for the retailer, with two debit entries.
        dialog.findViewById<View>(R.id.btnSendNow).performClick()
        dialog.click(R.id.btnSendNow)
        assertEquals(800L, balance("dealers/${dealer.uid}"))
        assertEquals(250L, balance("retailers/$r"))
        assertEquals(2, db("dealers/${dealer.uid}/history").children.count())
    }
}
