/*
 * Shows one retailer's profile, read live from the Realtime Database node retailers/<uid>, where
 * the uid comes from the RETAILER_UID intent extra. onCreate rejects a missing uid, wires the
 * buttons and attaches a listener through fetchRetailerDetails. Each snapshot rewrites the views
 * and stores the mobile number and shop id in fields. The call and send-money buttons read those
 * fields when tapped, so before the first snapshot arrives they find empty strings. onDestroy
 * detaches the same listener from the same path.
 */
package com.welroro.partner

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.welroro.partner.databinding.ActivityRetailerProfileBinding

class RetailerProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRetailerProfileBinding
    /**
     * This is null only when the extra was absent, and then onCreate finishes before any code
     * reads it with !!.
     */
    private var retailerUid: String? = null
    private var retailerName = ""
    private var retailerMobile = ""
    private var retailerShopId = ""
    /**
     * Kept so onDestroy can remove exactly this listener; it stays null when onCreate returned
     * early.
     */
    private var retailerListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRetailerProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 0. Get Data from Intent
        retailerUid = intent.getStringExtra("RETAILER_UID")

        if (retailerUid == null) {
            Toast.makeText(this, "Error: Retailer Data Missing", Toast.LENGTH_SHORT).show()
            finish()
            // Returning right after finish stops the listener and click handlers from being set up
            // for a missing uid.
            return
        }

        // 1. Back Button Logic
        binding.btnBack.setOnClickListener { finish() }

        // 2. Fetch Live Data
        fetchRetailerDetails()

        // 3. Action: Call Retailer
        binding.btnCall.setOnClickListener {
            if (retailerMobile.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call itself.
                intent.data = Uri.parse("tel:$retailerMobile")
                startActivity(intent)
            } else {
                Toast.makeText(this, "Mobile Number Not Available", Toast.LENGTH_SHORT).show()
            }
        }

        // 4. Action: Transfer Money via PaymentUtils
        binding.btnSendMoney.setOnClickListener {
            // A tap before the first snapshot, or on a record with no shop id, does nothing.
            if (retailerShopId.isNotEmpty()) {
                PaymentUtils.showPaymentDialog(this, retailerShopId)
            }
        }
    }

    private fun fetchRetailerDetails() {
        val ref = FirebaseDatabase.getInstance().getReference("retailers").child(retailerUid!!)

        // addValueEventListener delivers the current data once and again after every change until
        // it is removed, so the screen follows edits to the record.
        retailerListener = ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A missing node, or a value that does not map to Retailer, leaves the views as
                // they were.
                if (snapshot.exists()) {
                    val retailer = snapshot.getValue(Retailer::class.java)

                    retailer?.let {
                        // Store Data
                        retailerName = it.shop_name
                        retailerMobile = it.mobile
                        retailerShopId = it.shop_id

                        binding.tvShopName.text = retailerName.uppercase()
                        binding.tvShopId.text = retailerShopId
                        binding.tvOwnerName.text = it.owner_name.ifEmpty { "Owner Unknown" }
                        binding.tvMobile.text = retailerMobile

                        // Address and pincode are joined by a comma, e.g. "Main Road" and "400001"
                        // give "Main Road, 400001".
                        // A missing part drops its comma, and with both missing the fallback shows.
                        val fullAddress = "${it.address}, ${it.pincode}".trim(' ', ',')
                        binding.tvAddress.text = fullAddress.ifEmpty { "Address Not Registered" }

                        binding.tvBalance.text = "₹${it.balance}"

                        // Balance Color Logic
                        if (it.balance > 0) {
                            binding.tvBalance.setTextColor(Color.parseColor("#00FF9D")) // Green
                        } else {
                            // Unlike the list row, zero and negative balances get their own colour
                            // here, and no shadow is set.
                            binding.tvBalance.setTextColor(Color.parseColor("#FF5252")) // Red/Debt
                        }

                        // Load Images
                        if (it.shop_image_url.isNotEmpty()) {
                            // Clearing the tint lets the banner show in its own colours; an empty
                            // URL skips this and leaves the banner as it was.
                            binding.imgShopBanner.colorFilter = null
                            binding.imgShopBanner.imageTintList = null
                            Glide.with(this@RetailerProfileActivity).load(it.shop_image_url)
                                .placeholder(android.R.drawable.ic_menu_gallery)
                                .error(android.R.drawable.ic_menu_report_image)
                                .centerCrop().into(binding.imgShopBanner)
                        }

                        if (it.owner_image_url.isNotEmpty()) {
                            binding.imgOwnerAvatar.colorFilter = null
                            binding.imgOwnerAvatar.imageTintList = null

                            Glide.with(this@RetailerProfileActivity)
                                .load(it.owner_image_url)
                                .placeholder(android.R.drawable.ic_menu_my_calendar)
                                .circleCrop()
                                .into(binding.imgOwnerAvatar)
                            } else {
                                // Grey tint on the placeholder avatar
                                binding.imgOwnerAvatar.setImageResource(android.R.drawable.ic_menu_my_calendar)
                                binding.imgOwnerAvatar.colorFilter = null
                                // This grey tint reverses the branch above, since onDataChange can
                                // run again after the owner image URL changes.
                                binding.imgOwnerAvatar.imageTintList = ColorStateList.valueOf(Color.parseColor("#8B949E"))
                            }

                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // Only a toast is shown, and the views keep whatever the last snapshot set.
                Toast.makeText(this@RetailerProfileActivity, "Failed to load data", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        retailerListener?.let {
            // The path is rebuilt from retailerUid because the listener must be removed from the
            // location it was added to. When onCreate returned early, the listener is null and
            // this block is skipped.
            FirebaseDatabase.getInstance().getReference("retailers").child(retailerUid!!).removeEventListener(it)
        }
    }
}
