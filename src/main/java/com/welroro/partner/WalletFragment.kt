/*
 * Shows the signed-in dealer's wallet: the live balance, the last three months of transactions, a
 * name and ID card, and a filter for all items, the last seven days or one chosen day. Two
 * realtime listeners under the dealer's record feed the screen. The history listener rebuilds
 * fullTransactionList, then filteredList, which is the same list object the adapter displays. Each
 * listener is kept in listeners and removed in onDestroyView before the binding is cleared, and
 * every callback returns early once the binding is gone. setupRecyclerView must run before
 * fetchWalletData, because applyFilter uses the adapter.
 */
package com.welroro.partner

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.welroro.partner.databinding.FragmentWalletBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WalletFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: FragmentWalletBinding? = null
    private val binding get() = _binding!!

    private lateinit var auth: FirebaseAuth
    private lateinit var adapter: TransactionAdapter

    // Transaction ka Master List aur Filtered List
    private val fullTransactionList = ArrayList<Transaction>()
    /**
     * This list is handed to the adapter by reference, so clearing it in applyFilter also empties
     * the adapter's data until updateList notifies it.
     */
    private val filteredList = ArrayList<Transaction>()
    // Realtime listeners of this view, removed in onDestroyView
    private val listeners = ArrayList<Pair<Query, ValueEventListener>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        auth = FirebaseAuth.getInstance()
        setupRecyclerView()
        fetchWalletData()
        fetchDealerDetails()

        // ==========================================
        // Send Money Logic (Using PaymentUtils)
        // ==========================================
        binding.btnSendMoney.setOnClickListener {
            // PaymentUtils ka payment dialog kholo (baaki arguments default)
            PaymentUtils.showPaymentDialog(requireContext())
        }

        binding.btnAddFunds.setOnClickListener {
            showAddFundsDialog()
        }

        // Filter Button Logic
        binding.btnFilter.setOnClickListener {
            showFilterOptions()
        }
    }

    private fun fetchDealerDetails() {
        // With no signed-in user nothing is fetched, and the card keeps whatever the layout shows.
        val uid = auth.currentUser?.uid ?: return
        val dbRef = FirebaseDatabase.getInstance().getReference("dealers").child(uid)

        // This is a one-time read, so it is not added to listeners. The _binding check covers a
        // reply that arrives after the view is gone.
        dbRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding == null) return
                val name = snapshot.child("name").getValue(String::class.java) ?: "PARTNER"
                val dealerId = snapshot.child("dealer_id").getValue(String::class.java) ?: "---"
                binding.tvDealerName.text = name.uppercase()
                binding.tvCardId.text = dealerId
            }
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    private fun fetchWalletData() {
        val uid = auth.currentUser?.uid ?: return
        val dbRef = FirebaseDatabase.getInstance().getReference("dealers").child(uid)

        // 1. Fetch Transactions
        val historyRef = dbRef.child("history")
        // addValueEventListener returns the listener it was given, so the stored pair is exactly
        // what onDestroyView must remove.
        listeners += historyRef to historyRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding == null) return
                fullTransactionList.clear()

                // 3 Months Logic
                val calendar = Calendar.getInstance()
                // The cutoff is the same clock time three calendar months back, recomputed on
                // every update.
                calendar.add(Calendar.MONTH, -3)
                val threeMonthsAgo = calendar.timeInMillis

                if (snapshot.exists()) {
                    for (data in snapshot.children) {
                        // A child that cannot be mapped to Transaction is logged and skipped, and
                        // the rest of the history still loads.
                        try {
                            val txn = data.getValue(Transaction::class.java)
                            if (txn != null) {
                                // Entries past the cutoff are deleted from the database, not just
                                // hidden. Deleting changes history, so this listener fires again
                                // with the pruned data.
                                if (txn.timestamp < threeMonthsAgo) {
                                    data.ref.removeValue()
                                } else {
                                    fullTransactionList.add(txn)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (fullTransactionList.size > 1) {
                        fullTransactionList.sortByDescending { it.timestamp }
                    }
                }
                // Every update resets the filter to ALL, which drops any seven-day or custom
                // choice the user had made.
                applyFilter("ALL")
            }
            override fun onCancelled(error: DatabaseError) {}
        })

        // 2. Fetch Balance
        val balanceRef = dbRef.child("balance")
        listeners += balanceRef to balanceRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (_binding == null) return
                // A missing balance node is shown as ₹0.
                val balance = snapshot.getValue(Long::class.java) ?: 0
                binding.tvBalance.text = "₹$balance"
            }
            override fun onCancelled(error: DatabaseError) {}
        })
    }

    private fun showFilterOptions() {
        val options = arrayOf("Show All", "Last 7 Days", "Custom Date Range")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Filter Transactions")
        // which is the index into options, so reordering the array means changing these branches
        // to match.
        builder.setItems(options) { _, which ->
            when (which) {
                0 -> applyFilter("ALL")
                1 -> applyFilter("7_DAYS")
                2 -> showDatePicker()
            }
        }
        builder.show()
    }

    private fun applyFilter(type: String, startDate: Long = 0, endDate: Long = 0) {
        if (_binding == null) return
        // This shows the raw code, such as "FILTER: 7_DAYS". The CUSTOM branch overwrites it with
        // the date range.
        binding.btnFilter.text = "FILTER: $type"
        filteredList.clear()

        when (type) {
            "ALL" -> {
                filteredList.addAll(fullTransactionList)
            }
            "7_DAYS" -> {
                // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms, which fits in Int before being
                // subtracted from the Long time.
                val sevenDaysAgo = System.currentTimeMillis() - (7 * 24 * 60 * 60 * 1000)
                filteredList.addAll(fullTransactionList.filter { it.timestamp >= sevenDaysAgo })
            }
            "CUSTOM" -> {
                // The range is inclusive at both ends. With the bounds from showDatePicker it
                // keeps exactly one local calendar day.
                filteredList.addAll(fullTransactionList.filter { it.timestamp in startDate..endDate })
                val sdf = SimpleDateFormat("dd MMM", Locale.getDefault())
                binding.btnFilter.text = "${sdf.format(startDate)} - ${sdf.format(endDate)}"
            }
        }
        // A type that matches no branch leaves filteredList empty, so the empty state is shown.
        adapter.updateList(filteredList)

        if(filteredList.isEmpty()) {
            binding.tvEmptyState.visibility = View.VISIBLE
            binding.rvTransactions.visibility = View.GONE
        } else {
            binding.tvEmptyState.visibility = View.GONE
            binding.rvTransactions.visibility = View.VISIBLE
        }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val datePicker = DatePickerDialog(requireContext(), { _, year, month, day ->
            val startCal = Calendar.getInstance().apply { set(year, month, day, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
            val endCal = Calendar.getInstance().apply { set(year, month, day, 23, 59, 59); set(Calendar.MILLISECOND, 999) }
            applyFilter("CUSTOM", startCal.timeInMillis, endCal.timeInMillis)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePicker.show()
    }

    private fun showAddFundsDialog() {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_load_wallet, null)
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(dialogView)
        val dialog = builder.create()
        // Clears the dialog window's default background so that only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btnCall = dialogView.findViewById<MaterialButton>(R.id.btnCallAdmin)
        val btnClose = dialogView.findViewById<MaterialButton>(R.id.btnClose)

        btnCall.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:+910000000000")
            startActivity(intent)
        }
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun setupRecyclerView() {
        binding.rvTransactions.layoutManager = LinearLayoutManager(requireContext())
        adapter = TransactionAdapter(ArrayList())
        binding.rvTransactions.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops updates aimed at a view that no longer exists. Clearing the list
        // lets a recreated view register a fresh set.
        listeners.forEach { (query, listener) -> query.removeEventListener(listener) }
        listeners.clear()
        _binding = null
    }
}
