/*
 * Runs a two-step money transfer from the signed-in dealer to a retailer inside one dialog. First
 * it looks up the retailer by shop ID in the Realtime Database. Only after a match does the second
 * panel appear and the send button get its listener. Sending reads the dealer's own record to
 * check PIN and balance, then writes both balance changes and one history entry on each side in a
 * single multi-path update. Every read and write finishes asynchronously, so all feedback reaches
 * the user through toasts from the callbacks.
 */
package com.welroro.partner

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener

object PaymentUtils {
    /**
     * A prefilled shop ID only fills the field; no lookup runs until the verify button is tapped.
     */
    fun showPaymentDialog(context: Context, prefilledShopId: String? = null) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_send_money, null)
        val dialogBuilder = AlertDialog.Builder(context).setView(dialogView)
        val dialog = dialogBuilder.create()
        // The transparent window background lets the inflated layout's own shape show in place of
        // the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Views
        val layoutStep1 = dialogView.findViewById<LinearLayout>(R.id.layoutStep1)
        val layoutStep2 = dialogView.findViewById<LinearLayout>(R.id.layoutStep2)
        
        val etTargetShopId = dialogView.findViewById<EditText>(R.id.etTargetShopId)
        val btnVerify = dialogView.findViewById<MaterialButton>(R.id.btnVerify)
        
        val tvVerifiedName = dialogView.findViewById<TextView>(R.id.tvVerifiedName)
        val tvVerifiedMobile = dialogView.findViewById<TextView>(R.id.tvVerifiedMobile)
        val etAmount = dialogView.findViewById<EditText>(R.id.etAmount)
        val etPin = dialogView.findViewById<EditText>(R.id.etPin)
        val btnSendNow = dialogView.findViewById<MaterialButton>(R.id.btnSendNow)
        val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)

        // 1. Pre-fill if Shop ID passed
        if (!prefilledShopId.isNullOrEmpty()) {
            etTargetShopId.setText(prefilledShopId)
        }

        // 2. STEP 1: Search / Verify Logic
        btnVerify.setOnClickListener {
            // The ID is trimmed and upper-cased, so " abc1 " is searched as "ABC1"; the equalTo
            // query matches exactly, so stored shop_id values must be in this form.
            val shopId = etTargetShopId.text.toString().trim().uppercase()
            if (shopId.isEmpty()) {
                etTargetShopId.error = "Required"
                return@setOnClickListener
            }

            // Only the failure callback restores this label; on success step 1 is hidden anyway.
            btnVerify.text = "SEARCHING..."
            
            // The uid passed to the success lambda is the retailer's database key and becomes the
            // transfer target.
            verifyRetailer(shopId, { name, mobile, uid ->
                // Retailer Found! Update UI for Step 2
                layoutStep1.visibility = View.GONE
                layoutStep2.visibility = View.VISIBLE
                tvVerifiedName.text = name
                tvVerifiedMobile.text = mobile
                
                // Step 3: Send Logic
                btnSendNow.setOnClickListener {
                    val amountStr = etAmount.text.toString()
                    val pin = etPin.text.toString()
                    
                    if (amountStr.isEmpty() || pin.isEmpty()) {
                        Toast.makeText(context, "Fill all fields", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    
                    // toLongOrNull rejects decimals and separators, so "12.5" or "1,000" gives
                    // null, while "0" and "-5" parse but fail the positivity check; amounts are
                    // whole units only.
                    val amount = amountStr.toLongOrNull()
                    if (amount == null || amount <= 0L) {
                        Toast.makeText(context, "Enter a valid amount", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    
                    // shopId is the value captured at verification, so later edits to the ID field
                    // do not change who this listener pays.
                    processPayment(context, dialog, uid, name, shopId, amount, pin)
                }
            }, {
                btnVerify.text = "VERIFY RETAILER"
                Toast.makeText(context, "Retailer Not Found", Toast.LENGTH_SHORT).show()
            })
        }

        // Nothing here cancels a lookup or update that is already running.
        btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // Find Retailer by Shop ID; reports shop name, mobile and uid of the first match
    private fun verifyRetailer(shopId: String, onSuccess: (String, String, String) -> Unit, onFailure: () -> Unit) {
        val database = FirebaseDatabase.getInstance()
        val ref = database.getReference("retailers")
        
        // A single-value listener reads once and does not stay subscribed; the loop reports the
        // first matching child and stops, so duplicate shop IDs resolve to the first in the
        // snapshot.
        ref.orderByChild("shop_id").equalTo(shopId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    for (data in snapshot.children) {
                        val name = data.child("shop_name").getValue(String::class.java) ?: "Unknown"
                        val mobile = data.child("mobile").getValue(String::class.java) ?: ""
                        onSuccess(name, mobile, data.key!!)
                        break
                    }
                } else {
                    onFailure()
                }
            }
            // A cancelled read, such as one refused by database rules, looks to the user the same
            // as no match.
            override fun onCancelled(error: DatabaseError) {
                onFailure()
            }
        })
    }

    // ✅ Core Transaction Logic
    private fun processPayment(context: Context, dialog: AlertDialog, retailerId: String, retailerName: String, shopId: String, amount: Long, pin: String) {
        // With no signed-in user the method returns silently and no toast appears.
        if (amount <= 0L) return
        val auth = FirebaseAuth.getInstance()
        val myId = auth.currentUser?.uid ?: return
        
        val database = FirebaseDatabase.getInstance()
        val rootRef = database.reference

        // 1. PIN Check & Balance Check (Dealer)
        rootRef.child("dealers").child(myId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val myBalance = snapshot.child("balance").getValue(Long::class.java) ?: 0L
                val myPin = snapshot.child("transaction_pin").getValue(String::class.java)

                // A missing stored PIN reads as null and never equals the entered String, so such
                // a dealer cannot send.
                if (pin != myPin) {
                    Toast.makeText(context, "INCORRECT PIN", Toast.LENGTH_SHORT).show()
                    return
                }

                // Equal amounts pass: with a balance of 500, sending 500 is allowed and leaves 0.
                if (amount > myBalance) {
                    Toast.makeText(context, "Insufficient Balance", Toast.LENGTH_SHORT).show()
                    return
                }

                // 2. Multi-path Update
                val updates = HashMap<String, Any>()
                val timestamp = System.currentTimeMillis()
                // push().key only generates a unique, time-ordered key on the client; nothing is
                // written until updateChildren.
                val txId = rootRef.child("dealers").child(myId).child("history").push().key!!
                val retTxId = rootRef.child("retailers").child(retailerId).child("history").push().key!!
                
                // Update Balances: the server applies both changes to the balances it holds,
                // so another transfer between the dealer read and this write is not overwritten
                updates["/dealers/$myId/balance"] = ServerValue.increment(-amount)
                updates["/retailers/$retailerId/balance"] = ServerValue.increment(amount)
                
                // Log History for Dealer (DEBIT)
                val dealerTx = Transaction(txId, amount, "DEBIT", "SUCCESS", "Sent to $retailerName ($shopId)", timestamp, retailerId)
                // Log History for Retailer (CREDIT)
                val retailerTx = Transaction(retTxId, amount, "CREDIT", "SUCCESS", "Received from Partner", timestamp, myId)
                
                updates["/dealers/$myId/history/$txId"] = dealerTx
                updates["/retailers/$retailerId/history/$retTxId"] = retailerTx

                // updateChildren applies all four paths atomically, so either both balances and
                // both history entries are written or none are.
                rootRef.updateChildren(updates).addOnSuccessListener {
                    Toast.makeText(context, "Transfer Successful!", Toast.LENGTH_LONG).show()
                    // The dialog closes only on success; after a failure it stays open so the user
                    // can retry.
                    dialog.dismiss()
                }.addOnFailureListener {
                    Toast.makeText(context, "Failed: ${it.message}", Toast.LENGTH_SHORT).show()
                }
            }
            // This fires when the dealer read is cancelled, and then no update is attempted.
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(context, "Failed: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
