/*
 * Shows the view model's retailStores as pickup rows. The init observer swaps in each emitted list
 * and redraws every row, so items is the same list object that the fragment clears and refills.
 * Each row shows the store's name and address, hides the pickup time, and gets a click listener
 * that marks that store selected and posts the map event.
 */
package app.retailstore.pickuplist

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import util.StringUtils
import com.torlanix.px.selectstore.model.RetailStoreWrapper

class RetailStoreAdapter(
    lifecycleOwner: LifecycleOwner,
    val viewModel: RetailStorePickupListViewModel
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = mutableListOf<RetailStoreWrapper>()

    init {
        viewModel.retailStores.observe(lifecycleOwner) {
            items = it
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PickupItemViewHolder).bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return PickupItemViewHolder(
            StringUtils.getInflater(parent.context).inflate(R.layout.retail_store_pickup_item, parent, false)
        )
    }

    /**
     * The listener captures the position at bind time; this holds because every data change
     * rebinds all rows through notifyDataSetChanged.
     */
    private fun PickupItemViewHolder.bind(position: Int) = with(items[position]) {
        nameView.text = name
        addressView.text = address
        pickupTimeView.isVisible = false
        itemView.setOnClickListener(
            PickupItemClickListener(this@RetailStoreAdapter, position)
        )
    }

}
