/*
 * Holds a store row's name and address TextViews, which are found once in init so that binding
 * does not search the view tree again.
 */
package app.selectstore.area

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds

class RetailStoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val nameView: TextView
val addressView: TextView
init {
        this.nameView = itemView.findViewById(ViewIds.select_area_retail_store_item_name)
        this.addressView = itemView.findViewById(ViewIds.select_area_retail_store_item_address)
    }
}
