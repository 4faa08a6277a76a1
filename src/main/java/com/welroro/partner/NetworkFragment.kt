package com.welroro.partner

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.welroro.partner.databinding.FragmentNetworkBinding

/**
 * Every retailer of the signed-in dealer, kept live by a Realtime Database listener and narrowed
 * by the search box.
 */
class NetworkFragment : Fragment() {

    private var _binding: FragmentNetworkBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var auth: FirebaseAuth
    private lateinit var adapter: RetailerAdapter

    // Full list from the database; the adapter only gets the filtered copy
    private val retailerList = ArrayList<Retailer>()
    // Realtime listeners of this view, removed in onDestroyView
    private val listeners = ArrayList<Pair<Query, ValueEventListener>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        auth = FirebaseAuth.getInstance()

        // The adapter must exist before fetchAllRetailers, whose callback filters into it.
        setupRecyclerView()
        fetchAllRetailers() // ⚡ Real-time Listener Started

        // Search Logic (Shop Name ya Shop ID)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                applySearch(s?.toString() ?: "")
            }
        })

        binding.btnAddRetailer.setOnClickListener {
            startActivity(Intent(requireContext(), AddRetailerActivity::class.java))
        }
    }

    private fun setupRecyclerView() {
        binding.rvRetailers.layoutManager = LinearLayoutManager(requireContext())

        // Adapter Click Logic (Profile Open)
        adapter = RetailerAdapter(ArrayList()) { selectedRetailer ->
            val intent = Intent(requireContext(), RetailerProfileActivity::class.java)
            // uid here is the retailer's node key, copied in fetchAllRetailers.
            intent.putExtra("RETAILER_UID", selectedRetailer.uid)
            startActivity(intent)
        }
        binding.rvRetailers.adapter = adapter
    }

    // ⚡ REAL-TIME RETAILER LIST
    private fun fetchAllRetailers() {
        // With no signed-in user nothing is loaded and the list stays empty.
        val dealerId = auth.currentUser?.uid ?: return
        val usersRef = FirebaseDatabase.getInstance().getReference("retailers")

        val query = usersRef.orderByChild("dealer_uid").equalTo(dealerId)
        listeners += query to query
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (_binding == null) return // Safety check

                    // Every callback delivers the full matching set, so the list is rebuilt.
                    retailerList.clear()

                    if (snapshot.exists()) {
                        for (ds in snapshot.children) {
                            // A child that fails to map is skipped, and the rest still load.
                            try {
                                // Use the node key as the retailer UID
                                val retailer = ds.getValue(Retailer::class.java)?.copy(uid = ds.key ?: "")
                                if (retailer != null) {
                                    retailerList.add(retailer)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // New data keeps whatever the dealer has typed in the search box.
                    applySearch(binding.etSearch.text?.toString() ?: "")
                }

                override fun onCancelled(error: DatabaseError) {}
            })
    }

    /**
     * Matches shop_name or shop_id containing query, ignoring case. A blank query shows the full
     * list.
     */
    private fun applySearch(query: String) {
        if (_binding == null) return
        val q = query.trim()

        val result = if (q.isEmpty()) {
            ArrayList(retailerList)
        } else {
            retailerList.filter {
                it.shop_name.contains(q, ignoreCase = true) || it.shop_id.contains(q, ignoreCase = true)
            }
        }
        // A copy is passed, since retailerList is cleared and refilled on every update.
        adapter.updateList(result)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        listeners.clear()
        _binding = null
    }
}
