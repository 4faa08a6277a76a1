/*
 * Shows the signed-in dealer's name and id, read once from the Realtime Database node
 * dealers/<uid>, and opens Settings or an About dialog. onCreateView inflates the binding.
 * onViewCreated then sets auth, starts the read and wires both buttons. onDestroyView clears the
 * binding, and the database callback checks it before writing to the views.
 */
package com.welroro.partner

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.welroro.partner.databinding.DialogAboutBinding
import com.welroro.partner.databinding.FragmentMenuBinding

/**
 * The dealer's name and id, with links to Settings and the About dialog.
 */
class MenuFragment : Fragment() {

    private var _binding: FragmentMenuBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var auth: FirebaseAuth

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // auth must be set before fetchDealerDetails runs, since that method reads
        // auth.currentUser and a lateinit property read too early throws.
        auth = FirebaseAuth.getInstance()

        fetchDealerDetails()

        binding.btnSettings.setOnClickListener {
            startActivity(Intent(requireContext(), SettingsActivity::class.java))
        }

        binding.btnAbout.setOnClickListener {
            showAboutDialog()
        }
    }

    private fun fetchDealerDetails() {
        // With no signed-in user, nothing is loaded.
        val uid = auth.currentUser?.uid ?: return
        val dbRef = FirebaseDatabase.getInstance().getReference("dealers").child(uid)

        // This is a one-time read, so later edits to the dealer node show only when the view is
        // created again.
        dbRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A single-value read can return after the view is gone.
                if (_binding == null) return
                // A missing or non-string name falls back to "PARTNER". A stored "Star Mart" is
                // shown as "STAR MART" through the uppercase call below.
                val name = snapshot.child("name").getValue(String::class.java) ?: "PARTNER"
                // With no dealer_id the text reads "---".
                val dealerId = snapshot.child("dealer_id").getValue(String::class.java) ?: "---"
                binding.tvDealerName.text = name.uppercase()
                binding.tvDealerId.text = dealerId
            }
            // A cancelled read leaves both text views as the layout set them.
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    private fun showAboutDialog() {
        // The dialog has its own binding, separate from _binding, so onDestroyView does not clear
        // it.
        val aboutBinding = DialogAboutBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(aboutBinding.root)
            .create()
        // A transparent window lets the dialog layout's own background and corners show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        aboutBinding.btnWebsite.setOnClickListener {
            // ACTION_VIEW hands the link to whichever app handles it. The dialog is not dismissed
            // here.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://welroro-partner.example"))
            startActivity(intent)
        }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, a read that finishes later sees null and returns, and the old
        // view tree is no longer held.
        _binding = null
    }
}
