/*
 * Binds a list of Retailer records to RecyclerView rows and reports a tapped row's retailer
 * through onItemClick. RecyclerView creates holders in onCreateViewHolder and reuses them through
 * onBindViewHolder. Because a holder may still show the previous retailer, each bind sets text,
 * balance colour, shadow and image tint in both branches. updateList swaps the backing list and
 * redraws every row.
 */
package com.welroro.partner

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welroro.partner.databinding.ItemRetailerBinding

class RetailerAdapter(
    private var list: List<Retailer>,
    private val onItemClick: (Retailer) -> Unit
) : RecyclerView.Adapter<RetailerAdapter.RetailerViewHolder>() {

    /**
     * Keeps the generated binding so each bind reaches its views directly.
     */
    inner class RetailerViewHolder(val binding: ItemRetailerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetailerViewHolder {
        val binding = ItemRetailerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RetailerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RetailerViewHolder, position: Int) {
        val retailer = list[position]
        val binding = holder.binding
        val context = holder.itemView.context

        // Safe Check for Names
        binding.tvShopName.text = if (retailer.shop_name.isEmpty()) "Unknown Shop" else retailer.shop_name
        // An empty owner name shows the fallback; otherwise the raw name is shown with no
        // "Proprietor" prefix.
        binding.tvOwnerName.text = if (retailer.owner_name.isEmpty()) "Proprietor: N/A" else retailer.owner_name

        binding.tvShopId.text = retailer.shop_id
        binding.tvBalance.text = "₹${retailer.balance}"

        // Balance Color Logic (Neon Green for positive)
        if (retailer.balance > 0) {
            binding.tvBalance.setTextColor(Color.parseColor("#00FF9D"))
            binding.tvBalance.setShadowLayer(10f, 0f, 0f, Color.parseColor("#00FF9D"))
        } else {
            binding.tvBalance.setTextColor(Color.parseColor("#8B949E"))
            // Holders are recycled, so the shadow must be cleared here or a row that last showed a
            // positive balance would keep its glow.
            binding.tvBalance.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        }

        // Image Handling
        if (retailer.shop_image_url.isNotEmpty()) {
            // Remove any tint so the loaded image shows in its own colors
            binding.imgShop.colorFilter = null
            // The same view may have been tinted grey by the empty-URL branch in an earlier bind,
            // so the tint is cleared before loading.
            binding.imgShop.imageTintList = null

            Glide.with(context)
                .load(retailer.shop_image_url)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(24)))
                .placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_report_image)
                .into(binding.imgShop)
        } else {
            binding.imgShop.setImageResource(android.R.drawable.ic_menu_gallery)
            // Placeholder par halka grey karega
            binding.imgShop.colorFilter = null
            binding.imgShop.imageTintList = ColorStateList.valueOf(Color.parseColor("#8B949E"))
        }

        // Click Listener
        holder.itemView.setOnClickListener {
            // The retailer captured here is the one bound at this position, and rebinding the
            // holder replaces the listener.
            onItemClick(retailer)
        }
    }

    override fun getItemCount(): Int = list.size

    fun updateList(newList: List<Retailer>) {
        list = newList
        // Redraws every row with no item diffing, so it handles any size change, including an
        // empty list.
        notifyDataSetChanged()
    }
}
