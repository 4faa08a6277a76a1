/*
 * Gates entry to the dashboard. A dealer signs in with Firebase Authentication and is let in only
 * if their node under dealers exists and is neither on hold nor banned. A user who is already
 * signed in skips the form: onCreate goes straight to checkDealerAccess without inflating any
 * layout, and the form is built only if that check fails. Every failure path signs out and shows a
 * message, and success replaces the task with MainActivity.
 */
package com.welroro.partner

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.welroro.partner.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {

    /**
     * Set only in initLoginUI, so it stays uninitialized on the auto-login path unless the check
     * fails.
     */
    private lateinit var binding: ActivityLoginBinding
    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = FirebaseAuth.getInstance()

        // ⚡ SPEED LOGIC 1: AGAR USER PEHLE SE LOGIN HAI, TOH SEEDHA DATABASE CHECK KARO
        if (auth.currentUser != null) {
            // UI dikhana bhi optional hai, hum seedha background mein check karke Dashboard bhejenge
            checkDealerAccess(auth.currentUser!!.uid, isAutoLogin = true)
        } else {
            // SIRF AGAR NAYA USER HAI TOH UI CHALAO
            initLoginUI()
        }
    }

    private fun initLoginUI() {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener {
            // Both fields are trimmed, so whitespace-only input counts as empty.
            val id = binding.etDealerId.text.toString().trim()
            val pass = binding.etPassword.text.toString().trim()

            if (id.isEmpty() || pass.isEmpty()) {
                Toast.makeText(this, "Enter Dealer ID and Password", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Disabling the button stops repeated taps from starting a second sign-in while one is
            // pending.
            showLoading(true)

            // The dealer ID becomes an email by adding a fixed domain: ID "D102" signs in as
            // "D102@dealer-portal.example".
            val email = "$id@dealer-portal.example"
            auth.signInWithEmailAndPassword(email, pass)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Passing authentication is not enough; the loading state stays on until
                        // the dealer record check finishes.
                        checkDealerAccess(task.result.user!!.uid, isAutoLogin = false)
                    } else {
                        showLoading(false)
                        Toast.makeText(this, "Access Denied: Invalid Credentials", Toast.LENGTH_LONG).show()
                    }
                }
        }
    }

    // ⚡ SINGLE FUNCTION FOR CHECKING SECURITY
    private fun checkDealerAccess(uid: String, isAutoLogin: Boolean) {
        val database = FirebaseDatabase.getInstance()
        val ref = database.getReference("dealers").child(uid)
        // Keeps this node's local copy updated in the background. It is the same node MainActivity
        // watches.
        ref.keepSynced(true)

        ref.get().addOnSuccessListener { snapshot ->
            if (snapshot.exists()) {
                // A missing flag counts as false. Hold is tested before banned, so a record with
                // both flags set shows the frozen message.
                val isHold = snapshot.child("is_hold").getValue(Boolean::class.java) ?: false
                val isBanned = snapshot.child("is_banned").getValue(Boolean::class.java) ?: false

                if (isHold) {
                    handleLoginFailure("⛔ ACCOUNT FROZEN: Contact Administrator.", isAutoLogin)
                } else if (isBanned) {
                    handleLoginFailure("🚫 ACCESS DENIED: Account Banned.", isAutoLogin)
                } else {
                    // SUCCESS! Seedha andar bhejo
                    if (!isAutoLogin) Toast.makeText(this, "Secure Connection Established", Toast.LENGTH_SHORT).show()
                    goToDashboard()
                }
            } else {
                // An authenticated account with no entry under dealers is refused and signed out.
                handleLoginFailure("UNAUTHORIZED: Access Restricted to Partners Only.", isAutoLogin)
            }
        }.addOnFailureListener { e ->
            handleLoginFailure("Network Verify Failed: ${e.message}", isAutoLogin)
        }
    }

    private fun handleLoginFailure(message: String, isAutoLogin: Boolean) {
        // Signing out first means the next launch does not auto-check the same account again.
        auth.signOut() // Logout kar do
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        if (isAutoLogin) {
            // On the auto-login path no layout exists yet, so a failure builds the form; on the
            // manual path only the button is reset.
            initLoginUI() // Agar auto-login fail hua toh login screen dikhao
        } else {
            showLoading(false)
        }
    }

    private fun goToDashboard() {
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task means Back from the dashboard does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun showLoading(isLoading: Boolean) {
        // Returns without effect if the form was never inflated.
        if (!::binding.isInitialized) return
        if (isLoading) {
            binding.btnLogin.text = "VERIFYING STATUS..."
            binding.btnLogin.isEnabled = false
            binding.btnLogin.alpha = 0.7f
        } else {
            binding.btnLogin.text = "ACCESS DASHBOARD"
            binding.btnLogin.isEnabled = true
            binding.btnLogin.alpha = 1.0f
        }
    }
}
