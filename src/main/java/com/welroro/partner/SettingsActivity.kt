/*
 * Lets a signed-in dealer change a four-character transaction PIN and the login password. On
 * creation it reads the PIN stored under dealers/<uid>/transaction_pin once into a field. The PIN
 * button compares the typed old PIN with that field, writes the new PIN if they match, and then
 * updates the field. The password button reauthenticates with the current password, updates the
 * Firebase Auth password, and then copies the new password to visible_password under the same
 * dealer node, and each step starts only from the previous step's success listener. Both buttons
 * are disabled while their chain runs.
 */
package com.welroro.partner

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.welroro.partner.databinding.ActivitySettingsBinding

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var auth: FirebaseAuth
    private var currentPinFromDb: String? = null // Null until the stored PIN has been read

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = FirebaseAuth.getInstance()

        // 1. Fetch existing PIN to check against Old PIN input
        fetchCurrentPin()

        // 2. Setup Click Listeners
        binding.btnBack.setOnClickListener { finish() }
        
        // Signs out before opening the login screen, and the two flags start LoginActivity in a
        // fresh task and clear the old one, so Back cannot return to this screen.
        binding.btnLogout.setOnClickListener {
            auth.signOut()
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        // --- PIN UPDATE LOGIC ---
        binding.btnUpdatePin.setOnClickListener {
            // The PIN fields are not trimmed, unlike the password fields, so a space counts as one
            // of the four characters.
            val oldPinInput = binding.etOldPin.text.toString()
            val newPinInput = binding.etNewPin.text.toString()

            if (oldPinInput.isEmpty() || newPinInput.isEmpty()) {
                Toast.makeText(this, "Fill all PIN fields", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (newPinInput.length != 4) {
                Toast.makeText(this, "PIN must be 4 digits", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // currentPinFromDb is still null until fetchCurrentPin's read returns, and it stays
            // null if that read is cancelled or no user is signed in, so any non-empty input fails
            // this check.
            if (oldPinInput != currentPinFromDb) {
                Toast.makeText(this, "Incorrect Old PIN", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            updatePinInDb(newPinInput)
        }

        // --- PASSWORD UPDATE LOGIC ---
        binding.btnUpdatePassword.setOnClickListener {
            // Both passwords are trimmed, so leading or trailing spaces are dropped before
            // validation and before reauthentication.
            val currentPassInput = binding.etCurrentPass.text.toString().trim()
            val newPassInput = binding.etNewPass.text.toString().trim()

            if (currentPassInput.isEmpty() || newPassInput.isEmpty()) {
                Toast.makeText(this, "Fill all Password fields", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Six characters is also the minimum Firebase Auth accepts for email passwords, so
            // short passwords are turned away here before any network call.
            if (newPassInput.length < 6) {
                Toast.makeText(this, "Password must be at least 6 chars", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            updateLoginPassword(currentPassInput, newPassInput)
        }
    }

    // 3. Helper: Get current PIN from Firebase
    private fun fetchCurrentPin() {
        // Without a signed-in user this returns at once and the field stays null.
        val uid = auth.currentUser?.uid ?: return
        val ref = FirebaseDatabase.getInstance().getReference("dealers").child(uid).child("transaction_pin")
        
        // This is a single-value read, so later changes to the node are not picked up, and only
        // this activity's own successful write refreshes the field.
        ref.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A dealer with no stored PIN yet sets one with the default as the old PIN.
                currentPinFromDb = snapshot.getValue(String::class.java) ?: "1234"
            }
            override fun onCancelled(error: DatabaseError) {}
        })
    }

   // 4. Update PIN Logic
    private fun updatePinInDb(newPin: String) {
        val uid = auth.currentUser?.uid ?: return
        val ref = FirebaseDatabase.getInstance().getReference("dealers").child(uid)

        // Updating UI
        binding.btnUpdatePin.text = "UPDATING..."
        // The button stays disabled until one of the listeners below re-enables it, so further
        // taps cannot start a second write while this one is pending.
        binding.btnUpdatePin.isEnabled = false

        ref.child("transaction_pin").setValue(newPin)
            .addOnSuccessListener {
                Toast.makeText(this, "PIN Updated Successfully!", Toast.LENGTH_LONG).show()
                
                // Update local variable so next verification works
                currentPinFromDb = newPin
                
                // Clear and Reset
                binding.etOldPin.text?.clear()
                binding.etNewPin.text?.clear()
                binding.btnUpdatePin.text = "UPDATE PIN"
                binding.btnUpdatePin.isEnabled = true
            }
            .addOnFailureListener {
                // On failure the inputs are kept so the user can retry, and currentPinFromDb keeps
                // its previous value.
                Toast.makeText(this, "Failed: ${it.message}", Toast.LENGTH_SHORT).show()
                binding.btnUpdatePin.text = "UPDATE PIN"
                binding.btnUpdatePin.isEnabled = true
            }
    }
   // 5. Update Login Password (Firebase Auth + Sync to DB)
    private fun updateLoginPassword(currentPass: String, newPass: String) {
        val user = auth.currentUser ?: return
        // getCredential needs the email, so without one the method returns before the button has
        // been disabled.
        if (user.email == null) return

        // Security Step: Verify user before changing password
        binding.btnUpdatePassword.text = "VERIFYING..."
        binding.btnUpdatePassword.isEnabled = false

        // The non-null assertion relies on the email check above, and currentPass is only checked
        // by reauthenticate, which fails if it is wrong.
        val credential = EmailAuthProvider.getCredential(user.email!!, currentPass)

        // Reauthenticating first proves the current password and refreshes the sign-in, which
        // Firebase requires before updatePassword when the session is not recent.
        user.reauthenticate(credential)
            .addOnSuccessListener {
                // Password verified, now update Auth
                binding.btnUpdatePassword.text = "UPDATING..."
                
                user.updatePassword(newPass)
                    .addOnSuccessListener {
                        // Auth updated, now sync to Realtime DB
                        syncPasswordToDb(newPass)
                    }
                    .addOnFailureListener { e ->
                        Toast.makeText(this, "Update Failed: ${e.message}", Toast.LENGTH_SHORT).show()
                        // Reauthentication has already succeeded at this point, so this failure
                        // came from the password update itself.
                        resetPasswordButton()
                    }
            }
            .addOnFailureListener {
                // Every reauthentication failure, including a network error, is reported as a
                // wrong password.
                Toast.makeText(this, "Incorrect Current Password", Toast.LENGTH_SHORT).show()
                resetPasswordButton()
            }
    }

    // 6. Sync new password to 'visible_password' in DB
    private fun syncPasswordToDb(newPass: String) {
        val uid = auth.currentUser?.uid ?: return
        val ref = FirebaseDatabase.getInstance().getReference("dealers").child(uid)

        // This runs only after Auth has accepted the new password, so a failure here leaves Auth
        // and the database holding different passwords, which the failure toast reports.
        ref.child("visible_password").setValue(newPass)
            .addOnSuccessListener {
                Toast.makeText(this, "Password Changed Successfully!", Toast.LENGTH_LONG).show()
                binding.etCurrentPass.text?.clear()
                binding.etNewPass.text?.clear()
                resetPasswordButton()
            }
            .addOnFailureListener {
                Toast.makeText(this, "Password updated but sync failed. Please tell Admin.", Toast.LENGTH_LONG).show()
                resetPasswordButton()
            }
    }

    /**
     * Every end of the password chain calls this, restoring the label and re-enabling the button
     * that updateLoginPassword disabled.
     */
    private fun resetPasswordButton() {
        binding.btnUpdatePassword.text = "UPDATE PASSWORD"
        binding.btnUpdatePassword.isEnabled = true
    }
}
