/*
 * Shows the signed-in dealer's name and balance and a summary of the retailers linked to them,
 * kept live from Firebase Realtime Database. onViewCreated builds the list first, then attaches
 * two value listeners: one on the dealer's own node and one on a query for retailers whose
 * dealer_uid equals the dealer's uid. Each listener is stored with the query it was added to, so
 * onDestroyView can detach every one before it drops the binding. Callbacks that arrive after that
 * return early on a null binding. Tapping a retailer opens its profile screen with that retailer's
 * uid.
 */
package com.welroro.partner

import android.content.Intent
import android.os.Bundle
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
import com.welroro.partner.databinding.FragmentHomeBinding

import java.util.Calendar
import java.util.Date

class HomeFragment : Fragment() {

    // ✅ SAFE BINDING (cleared in onDestroyView)
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, which is why both listener
     * callbacks test _binding before touching views.
     */
    private val binding get() = _binding!!

    private lateinit var auth: FirebaseAuth
    private lateinit var adapter: RetailerAdapter
    /**
     * Rebuilt from scratch on every retailer snapshot and holds all matching retailers, while the
     * adapter is given only the top five.
     */
    private val retailerList = ArrayList<Retailer>()
    // Realtime listeners of this view, removed in onDestroyView
    private val listeners = ArrayList<Pair<Query, ValueEventListener>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        auth = FirebaseAuth.getInstance()

        // Must run before fetchMyRetailers, because the retailer callback calls adapter.updateList
        // on the lateinit adapter.
        setupRecyclerView()
        fetchDealerProfile()
        fetchMyRetailers() // ⚡ Real-time Listener Started
    }

    private fun setupRecyclerView() {
        binding.rvTopRetailers.layoutManager = LinearLayoutManager(requireContext())

        // Adapter Click Logic (Profile Open)
        adapter = RetailerAdapter(ArrayList()) { selectedRetailer ->
            val intent = Intent(requireContext(), RetailerProfileActivity::class.java)
            // The uid here comes from the retailer's node key, so the profile screen receives the
            // key under retailers.
            intent.putExtra("RETAILER_UID", selectedRetailer.uid)
            startActivity(intent)
        }
        binding.rvTopRetailers.adapter = adapter
    }

    // ⚡ REAL-TIME DEALER BALANCE
    private fun fetchDealerProfile() {
        // With no signed-in user no listener is attached, and the views keep their layout
        // defaults.
        val dealerId = auth.currentUser?.uid ?: return
        val dealerRef = FirebaseDatabase.getInstance().getReference("dealers").child(dealerId)

        // Use ValueEventListener for Real-time Balance Update
        listeners += dealerRef to dealerRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding == null) return // Safety check

                // If the dealer node is missing, the name and balance keep whatever they last
                // showed.
                if (snapshot.exists()) {
                    // A missing name falls back to "Partner", shown as "PARTNER".
                    val name = snapshot.child("name").getValue(String::class.java) ?: "Partner"
                    binding.tvDealerName.text = name.uppercase()

                    // A stored balance of 1500 shows as "₹1500", and a missing one shows as "₹0".
                    val balance = snapshot.child("balance").getValue(Long::class.java) ?: 0
                    binding.tvBalance.text = "₹$balance"
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })
    }

    // ⚡ REAL-TIME RETAILER LIST & COUNTS
    private fun fetchMyRetailers() {
        val dealerId = auth.currentUser?.uid ?: return
        val usersRef = FirebaseDatabase.getInstance().getReference("retailers")

        // Live Listener for Retailers
        val query = usersRef.orderByChild("dealer_uid").equalTo(dealerId)
        listeners += query to query
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (_binding == null) return // Safety check

                    // Clearing first means each snapshot fully replaces the list, so retailers
                    // that were removed or reassigned drop out as well.
                    retailerList.clear()

                    // Date Setup for Monthly Calc
                    val calendar = Calendar.getInstance()
                    // Month and year come from the device's default calendar and time zone, and
                    // join dates are read the same way below, so both sides of the comparison
                    // match.
                    val currentMonth = calendar.get(Calendar.MONTH)
                    val currentYear = calendar.get(Calendar.YEAR)
                    var thisMonthJoins = 0

                    if (snapshot.exists()) {
                        for (ds in snapshot.children) {
                            try {
                                // Use the node key as the retailer UID
                                val retailer = ds.getValue(Retailer::class.java)?.copy(uid = ds.key ?: "")

                                if (retailer != null) {
                                    retailerList.add(retailer)

                                    // ⚡ MONTHLY CALC LOGIC (Timestamp based)
                                    val joinDate = Date(retailer.created_at)
                                    val cal = Calendar.getInstance()
                                    cal.time = joinDate

                                    if (cal.get(Calendar.MONTH) == currentMonth && cal.get(Calendar.YEAR) == currentYear) {
                                        thisMonthJoins++
                                    }
                                }
                            } catch (e: Exception) {
                                // A record that fails to parse is logged and skipped, so the
                                // remaining retailers are still listed and counted.
                                e.printStackTrace()
                            }
                        }
                    }

                    // Update UI Counts
                    binding.tvRetailerCount.text = "${retailerList.size}"
                    binding.tvMonthlyCount.text = "$thisMonthJoins"

                    // Sort by Balance (High to Low) & Show Top 5
                    val topList = retailerList.sortedByDescending { it.balance }.take(5)
                    adapter.updateList(topList)
                }

                override fun onCancelled(error: DatabaseError) {}
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The list is cleared so that, if the same fragment instance gets a new view later, it
        // starts with no stale pairs.
        listeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        listeners.clear()
        _binding = null
    }
}
