package com.welroro.partner

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicInteger

/**
 * Test data made through the app's own Firebase calls. The data stays for the whole run, so each
 * test makes its own dealer (and retailers) with fresh ids.
 */
object Fixtures {
    private val counter = AtomicInteger()

    class Dealer(val dealerId: String, val password: String, val uid: String) {
        val email get() = "$dealerId@dealer-portal.example"
    }

    /** A dealer's login and its dealers/<uid> record; signed out afterwards. */
    fun dealer(
        name: String = "Test Dealer",
        balance: Long = 5000,
        pin: String = "4321",
        extra: Map<String, Any> = emptyMap()
    ): Dealer {
        val dealerId = "D${counter.incrementAndGet()}${System.nanoTime() % 100000}"
        val password = "secret-$dealerId"
        val auth = FirebaseAuth.getInstance()
        val uid = auth.createUserWithEmailAndPassword("$dealerId@dealer-portal.example", password).result.user!!.uid
        auth.signOut()
        FirebaseDatabase.getInstance().getReference("dealers").child(uid).setValue(
            mapOf("name" to name, "dealer_id" to dealerId, "balance" to balance, "transaction_pin" to pin) + extra
        )
        idle()
        return Dealer(dealerId, password, uid)
    }

    /** The dealer signed in as the app itself would have left it. */
    fun signedIn(dealer: Dealer = dealer()): Dealer {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(dealer.email, dealer.password)
        return dealer
    }

    /** A retailers/<uid> record onboarded by the dealer; returns its uid. */
    fun retailer(
        dealer: Dealer,
        shopName: String = "Shop",
        balance: Long = 0,
        createdAt: Long = System.currentTimeMillis(),
        shopId: String = "ZORK${counter.incrementAndGet()}X${System.nanoTime() % 1000}"
    ): String {
        val ref = FirebaseDatabase.getInstance().getReference("retailers").push()
        ref.setValue(
            mapOf(
                "shop_name" to shopName, "shop_id" to shopId, "owner_name" to "Owner of $shopName",
                "mobile" to "9876543210", "address" to "Main Road", "pincode" to "400001",
                "balance" to balance, "dealer_uid" to dealer.uid, "created_at" to createdAt
            )
        )
        idle()
        return ref.key!!
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** How many realtime listeners the database stand-in holds, to see that screens remove theirs. */
    fun listeners(): Int {
        val store = Class.forName("com.google.firebase.database.Store")
        val registrations = store.getDeclaredField("registrations").apply { isAccessible = true }
        return (registrations.get(store.getField("INSTANCE").get(null)) as List<*>).size
    }

    /** The rows a RecyclerView shows once laid out on a 1080-pixel-wide screen. */
    fun rows(rv: RecyclerView): List<View> {
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }
}
