/*
 * Hosts the dashboard. A bottom navigation bar swaps four fragments into one container, while a
 * live listener on the dealer's own node signs the user out if that node disappears or is flagged
 * hold or banned. onCreate sends a user with no session back to login before any of this starts.
 * The listener is kept in a field so logoutUser and onDestroy can detach it from the same
 * dealers/uid path. Both logout and the missing-session case replace the task with LoginActivity.
 */
package com.welroro.partner

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.welroro.partner.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var auth: FirebaseAuth
    /**
     * Null until startSecurityMonitor runs, and stays null when onCreate returns early for a
     * missing session.
     */
    private var securityListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = FirebaseAuth.getInstance()

        // Returns before the listener and navigation are set up, since goToLogin finishes this
        // activity.
        if (auth.currentUser == null) {
            goToLogin()
            return
        }

        // Start Security Check
        startSecurityMonitor()

        // On recreation the fragment manager restores the previous fragment, so a fresh
        // HomeFragment is added only on first creation.
        if (savedInstanceState == null) {
            loadFragment(HomeFragment())
        }

        // ⚡ NAVIGATION LOGIC
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {

                // 1. HOME (Dashboard)
                R.id.nav_home -> {
                    // Each selection creates a new fragment instance and replaces the current one,
                    // whose view is destroyed, so HomeFragment detaches its listeners at that
                    // point.
                    loadFragment(HomeFragment())
                    true
                }

                // 2. WALLET (Finance)
                R.id.nav_wallet -> {
                    loadFragment(WalletFragment())
                    true
                }

                // 3. NETWORK
                R.id.nav_profile -> { // Note: ID abhi bhi nav_profile hi hai menu.xml me
                    loadFragment(NetworkFragment())
                    true
                }

                // 4. MENU
                R.id.nav_menu -> {
                    loadFragment(MenuFragment())
                    true
                }

                else -> false
            }
        }
    }

    private fun startSecurityMonitor() {
        val user = auth.currentUser ?: return
        val uid = user.uid
        val ref = FirebaseDatabase.getInstance().getReference("dealers").child(uid)
        // The first callback fires soon after attaching with the node's current data, so an
        // account already frozen is logged out right away.
        ref.keepSynced(true)

        securityListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A deleted dealer record ends the session the same way a ban does.
                if (!snapshot.exists()) {
                    logoutUser()
                    return
                }
                val isHold = snapshot.child("is_hold").getValue(Boolean::class.java) ?: false
                val isBanned = snapshot.child("is_banned").getValue(Boolean::class.java) ?: false

                if (isHold || isBanned) {
                    // When both flags are set, the frozen message is shown.
                    val reason = if (isHold) "⛔ ACCOUNT FROZEN by Admin" else "🚫 ACCOUNT BANNED"
                    Toast.makeText(this@MainActivity, reason, Toast.LENGTH_LONG).show()
                    logoutUser()
                }
            }
            override fun onCancelled(error: DatabaseError) {}
        }
        ref.addValueEventListener(securityListener!!)
    }

    private fun logoutUser() {
        val uid = auth.currentUser?.uid
        // The listener is removed before signOut because the path needs the uid, and currentUser
        // becomes null after sign-out.
        if (uid != null && securityListener != null) {
            FirebaseDatabase.getInstance().getReference("dealers").child(uid)
                .removeEventListener(securityListener!!)
        }
        auth.signOut()
        goToLogin()
    }

    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun loadFragment(fragment: Fragment) {
        // The fragment is not added to the back stack, so Back leaves the activity rather than
        // returning to the previous tab.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        val uid = auth.currentUser?.uid
        // After logoutUser, currentUser is null, so this step is skipped; the listener was already
        // removed there.
        if (uid != null && securityListener != null) {
            FirebaseDatabase.getInstance().getReference("dealers").child(uid)
                .removeEventListener(securityListener!!)
        }
    }
}
