/*
 * Shows Transaction records in a RecyclerView, one row per item, with a formatted date and an
 * amount marked as incoming or outgoing. updateList swaps in a whole new list and redraws every
 * row, so the adapter keeps the caller's list object rather than copying it.
 */
package com.welroro.partner

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welroro.partner.databinding.ItemTransactionBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionAdapter(private var list: List<Transaction>) : RecyclerView.Adapter<TransactionAdapter.TxnViewHolder>() {

    inner class TxnViewHolder(val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TxnViewHolder {
        val binding = ItemTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TxnViewHolder(binding)
    }

    /**
     * Rows are recycled, so both branches set the text, color and icon; otherwise a row could keep
     * the styling of the item it showed before.
     */
    override fun onBindViewHolder(holder: TxnViewHolder, position: Int) {
        val item = list[position]

        val date = Date(item.timestamp)
        // This pattern prints, for example, "05 Mar, 02:30 PM" in the device's locale and time
        // zone.
        val sdf = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
        holder.binding.tvDate.text = sdf.format(date)
        holder.binding.tvDescription.text = item.description

        // Only the exact string "CREDIT" counts as incoming. Any other type, including the empty
        // default, gets a minus sign.
        if (item.type == "CREDIT") {
            holder.binding.tvAmount.text = "+ ₹${item.amount}"
            holder.binding.tvAmount.setTextColor(Color.parseColor("#3FB950"))
            holder.binding.imgIcon.setImageResource(android.R.drawable.arrow_down_float)
            holder.binding.imgIcon.setColorFilter(Color.parseColor("#3FB950"))
        } else {
            holder.binding.tvAmount.text = "- ₹${item.amount}"
            holder.binding.tvAmount.setTextColor(Color.parseColor("#FF7B72"))
            holder.binding.imgIcon.setImageResource(android.R.drawable.arrow_up_float)
            holder.binding.imgIcon.setColorFilter(Color.parseColor("#FF7B72"))
        }
    }

    override fun getItemCount() = list.size

    fun updateList(newList: List<Transaction>) {
        list = newList
        notifyDataSetChanged()
    }
}
