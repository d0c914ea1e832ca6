/*
 * Lists the stores of the chosen area. Each emission of the view model's retailStores replaces the
 * whole list and refreshes it. Each row shows the city and store name joined by a slash, so city A
 * with store B shows A/B, with the address below.
 */
package app.selectstore.area

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import util.StringUtils
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class StoreListAdapter(
    lifecycleOwner: LifecycleOwner,
    val viewModel: SelectAreaViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var stores: List<RetailStoreWrapper> = ArrayList()

    init {
        viewModel.retailStores.observe(lifecycleOwner) {
            stores = it
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates RetailStoreViewHolder. The click
        // listener is rebuilt on every bind, so a recycled row refers to its current store.
        val viewHolder: RetailStoreViewHolder = holder as RetailStoreViewHolder
        val retailStoreWrapper = stores[position]
        viewHolder.nameView.text = retailStoreWrapper.cityName + "/" + retailStoreWrapper.name
        viewHolder.addressView.text = retailStoreWrapper.address
        viewHolder.itemView.setOnClickListener(RetailStoreClickListener(this, viewHolder, retailStoreWrapper))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = StringUtils.getInflater(parent.context)
        val view = inflater.inflate(R.layout.select_area_retail_store_list_item, parent, false)
        return RetailStoreViewHolder(view)
    }
}
