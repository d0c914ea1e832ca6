/*
 * Caches the name, address and pickup-time text views of one inflated pickup row, so each bind in
 * RetailStoreAdapter reuses them instead of looking them up again.
 */
package app.retailstore.pickuplist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds

class PickupItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val nameView: TextView = itemView.findViewById(ViewIds.retail_store_pickup_item_name)
    val addressView: TextView = itemView.findViewById(ViewIds.retail_store_pickup_item_address)
    val pickupTimeView: TextView = itemView.findViewById(ViewIds.retail_store_pickup_item_pickup_time)
}
