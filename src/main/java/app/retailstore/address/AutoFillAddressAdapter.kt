/*
 * Shows address suggestions from AddressSelectViewModel in a RecyclerView and turns a tapped row
 * into an address confirmation. Each emission of locationItemsLiveData replaces the adapter's
 * list, and DiffUtil animates the change. Tapping a row passes its shown text to
 * DeliveryRepoViewModel.confirmAddress.
 */
package app.retailstore.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.core.ViewIds

class AutoFillAddressAdapter(
    lifecycleOwner: LifecycleOwner,
    addressSelectViewModel: AddressSelectViewModel,
    private val deliveryRepoViewModel: DeliveryRepoViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: ArrayList<ListItem<*>>

    init {
        // Both lists are copied into new ArrayLists, so the adapter's list is its own and not the
        // emitted one. The diff is computed synchronously against the previous snapshot. For
        // example, an old list of two items and a new list that keeps only the first instance
        // dispatches one removal.
        addressSelectViewModel.locationItemsLiveData.observe(lifecycleOwner, Observer { newList ->
            val oldItems = ArrayList<ListItem<*>>().apply {
                addAll(items)
            }
            val newItems = ArrayList<ListItem<*>>().apply {
                addAll(newList)
            }
            items = newItems
            val diffCallback = AddressDiffCallback(newItems, oldItems)
            DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
        })
        items = ArrayList()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates is an AutoFillViewHolder, so the cast to
        // BaseViewHolder holds.
        holder as BaseViewHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.item_retial_store_auto_fill_address,
            parent,
            false
        )
        return AutoFillViewHolder(view)
    }

    inner class AutoFillViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val addressText =
            itemView.findViewById<TextView>(ViewIds.item_retail_store_auto_fill_address_address)

        init {
            itemView.setOnClickListener {
                // A TextView with null text gives an empty string, which is still sent to
                // confirmAddress.
                val text = addressText.text?.toString() ?: ""
                deliveryRepoViewModel.confirmAddress(text)
            }
        }

        override fun bind(item: ListItem<*>) {
            // Items of other types are skipped, so a recycled row keeps whatever text it showed
            // before.
            if (item is AutoFillAddressItem) {
                addressText.text = item.data
            }
        }

    }
}
