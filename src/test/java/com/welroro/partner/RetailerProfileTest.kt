/*
 * Opens RetailerProfileActivity for one retailer uid passed as RETAILER_UID and checks that it
 * reflects the retailer record live. It shows the record's fields and a balance whose text color
 * follows the value. Call opens the dialer, and Send Money opens the send dialog with the shop id
 * already filled. Back finishes the screen, and the listener count returns to its earlier value
 * once the activity is destroyed. Without the extra, the screen toasts and finishes during create.
 */
package com.welroro.partner

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RetailerProfileTest {
    @Test
    fun profileShowsRetailerLiveAndActsOnIt() {
        val shopId = "ZORKPRO${System.nanoTime() % 100000}"
        val r = Fixtures.retailer(Fixtures.dealer(), shopName = "Kirana King", balance = 250, shopId = shopId)
        val intent = Intent(RuntimeEnvironment.getApplication(), RetailerProfileActivity::class.java)
            .putExtra("RETAILER_UID", r)
        // The count is taken before the activity exists, so after destroy any listener it failed
        // to remove would show as a difference.
        val listening = Fixtures.listeners()
        val controller = Robolectric.buildActivity(RetailerProfileActivity::class.java, intent).setup()
        val activity = controller.get()
        Fixtures.idle()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

        assertEquals("KIRANA KING", text(R.id.tvShopName))
        assertEquals(shopId, text(R.id.tvShopId))
        assertEquals("Owner of Kirana King", text(R.id.tvOwnerName))
        assertEquals("9876543210", text(R.id.tvMobile))
        // The address line is the stored address and pincode joined by a comma and a space.
        assertEquals("Main Road, 400001", text(R.id.tvAddress))
        assertEquals("₹250", text(R.id.tvBalance))
        // With a balance of 250 the text takes the first color; when the balance is set to 0
        // below, it takes the second.
        assertEquals(Color.parseColor("#00FF9D"), activity.findViewById<TextView>(R.id.tvBalance).currentTextColor)

        FirebaseDatabase.getInstance().getReference("retailers/$r/balance").setValue(0L)
        Fixtures.idle()
        assertEquals("₹0", text(R.id.tvBalance))
        assertEquals(Color.parseColor("#FF5252"), activity.findViewById<TextView>(R.id.tvBalance).currentTextColor)

        activity.findViewById<View>(R.id.btnCall).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9876543210", dial.data.toString())

        activity.findViewById<View>(R.id.btnSendMoney).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // The dialog opens with the retailer's shop id filled in, so verifying needs no typing.
        assertEquals(shopId, dialog.findViewById<EditText>(R.id.etTargetShopId).text.toString())
        dialog.findViewById<View>(R.id.btnVerify).performClick()
        Fixtures.idle()
        assertEquals("Kirana King", dialog.findViewById<TextView>(R.id.tvVerifiedName).text.toString())

        activity.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
        // Finishing alone does not destroy the activity in Robolectric, so destroy() is called
        // before the listener count is compared.
        controller.destroy()
        assertEquals(listening, Fixtures.listeners())
    }

    @Test
    fun missingRetailerUidFinishesWithToast() {
        // Only create() is run, without a RETAILER_UID extra, so the toast and finish must come
        // from onCreate.
        val activity = Robolectric.buildActivity(RetailerProfileActivity::class.java).create().get()
        assertEquals("Error: Retailer Data Missing", Fixtures.lastToast())
        assertTrue(activity.isFinishing)
    }
}
