/*
 * Lists delivery address rows from DeliveryRepoViewModel.addressesLiveData. On each emission it
 * rebuilds its own copy and animates the change with AddressDiffCallback. Because getItemViewType
 * is not overridden, every row has type 0 and gets a NowPositionViewHolder. Binding a
 * NowPositionItem starts SetDeliveryLocationCoroutine in the view model's scope.
 */
package app.retailstore.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import kotlinx.coroutines.launch

class DeliveryNowAdapter(
    lifecycleOwner: LifecycleOwner,
    private val viewModel: DeliveryRepoViewModel,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val otherViewType = 1
    private var items: ArrayList<ListItem<*>>

    init {
        // The diff compares the previous snapshot with a fresh copy of the emitted list. This
        // keeps the adapter's list separate from the list the view model emits.
        viewModel.addressesLiveData.observe(lifecycleOwner, Observer { newList ->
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
        holder as BaseViewHolder
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 0 is the only type that builds a holder, and otherViewType or any other value
        // throws IllegalStateException.
        return when {
            viewType == 0 -> NowPositionViewHolder(
                inflater.inflate(
                    R.layout.item_retial_store_delivery_now_position,
                    parent,
                    false
                )
            )
            viewType == otherViewType -> {
                throw IllegalStateException()
            }
            else -> {
                throw IllegalStateException()
            }
        }
    }

    inner class NowPositionViewHolder(view: View) : BaseViewHolder(view) {
        override fun bind(item: ListItem<*>) {
            if (item is NowPositionItem) {
                // The launch runs in viewModelScope, so it outlives the holder and is cancelled
                // only when the view model is cleared. It starts again on every bind of such a
                // row, including rebinds after scrolling.
                viewModel.viewModelScope.launch {
                    SetDeliveryLocationCoroutine(viewModel)()
                }
            }
        }
    }
}
