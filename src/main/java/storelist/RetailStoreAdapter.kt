/*
 * Lists retail stores in a RecyclerView using the pickup item layout and holder. show() marks each
 * store whose id matches the configured delivery store id as selected, then redraws the whole
 * list. onBindViewHolder draws a selected store's name in bold and sets the row's selected state.
 * A tap passes the row's store id to listener, if one is set.
 */
package storelist

import android.graphics.Typeface
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.retailstore.pickuplist.PickupItemViewHolder
import com.torlanix.R
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import config.ServiceConfigProvider
import util.StringUtils

/** The stores the delivery address may be served by; a tap reports the store's id to [listener]. */
class RetailStoreAdapter(
    private val serviceConfigProvider: ServiceConfigProvider
) : RecyclerView.Adapter<PickupItemViewHolder>() {

    var items: List<RetailStoreWrapper> = emptyList()
    var listener: ((Int) -> Unit)? = null

    /** Shows [stores], the one that serves the delivery address now marked as chosen. */
    fun show(stores: List<RetailStoreWrapper>) {
        // onEach sets isSelected on the wrappers passed in and returns that same list. For
        // example, with delivery store id 5 and stores 3, 5 and 7, only the second row becomes
        // selected.
        items = stores.onEach { it.isSelected = it.storeId == serviceConfigProvider.getDeliveryStoreId() }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickupItemViewHolder =
        PickupItemViewHolder(StringUtils.getInflater(parent.context).inflate(R.layout.retail_store_pickup_item, parent, false))

    override fun onBindViewHolder(holder: PickupItemViewHolder, position: Int) = with(items[position]) {
        holder.nameView.text = name
        holder.nameView.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.addressView.text = address
        holder.pickupTimeView.isVisible = false
        holder.itemView.isSelected = isSelected
        // listener is read when the tap happens, so a listener set after binding still receives
        // it. While it is null, a tap does nothing.
        holder.itemView.setOnClickListener { listener?.invoke(storeId) }
    }
}
