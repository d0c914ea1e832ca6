/*
 * Keeps its own copy of the list in items, which the observer replaces in full and then redraws
 * every row. Observation is registered when the owner reaches onStart. It uses
 * ViewModelProvider(fragment), which returns the view model scoped to that fragment. Each bound
 * row shows the title, the formatted price and the picture, and passes clicks to itemListener with
 * the row's item.
 */
package com.torlanix.trace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.price.PriceFormatHelper
import app.util.ImageLoader
import brandsale.BrandSaleViewModel
import com.torlanix.R
import items.TraceItem

/**
 * The rows of the traced sale pages. The list comes from the fragment's view model, observed
 * from the owner's start on (the fragment makes its view model after this adapter); each update
 * hides the fragment's progress bar.
 */
class TraceSalePageAdapter(
    val itemListener: ItemListener,
    private val owner: LifecycleOwner,
    private val fragment: Fragment
) : RecyclerView.Adapter<TraceSalePageAdapter.ViewHolder>() {

    interface ItemListener {
        fun onItemClick(item: TraceItem?)
        fun onSwiped(viewHolder: RecyclerView.ViewHolder?)
    }

    /** Compares the new list with the old one by sale page id. */
    class DiffCallback(private val newList: List<TraceItem>, private val oldList: List<TraceItem>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * The same sale page id marks the same row, and areContentsTheSame then compares the whole
         * items with equals.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].salePageId == newList[newItemPosition].salePageId
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.trace_item_image)
        val title: TextView = view.findViewById(R.id.trace_item_title)
        val price: TextView = view.findViewById(R.id.trace_item_price)
    }

    val items = ArrayList<TraceItem>()

    /**
     * Clearing and refilling makes items a separate copy of the posted list, and
     * notifyDataSetChanged rebinds every row rather than diffing.
     */
    private val listObserver = Observer<List<TraceItem>> { list ->
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        // The progress bar is looked up on every update; nothing happens if the fragment has no
        // view at that moment or the id is absent.
        fragment.view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
    }

    init {
        // onStart can run again after each stop. LiveData ignores a second observe with the same
        // observer and owner, so repeated starts do not register twice.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // LiveData sends its current value as soon as the owner is active, so an already
                // loaded list fills the rows right away.
                ViewModelProvider(fragment)[BrandSaleViewModel::class.java].traceList.observe(owner, listObserver)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.trace_salepage_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.price.text = PriceFormatHelper.newDefaultFormatter(item.price).toString()
        ImageLoader.getInstance(holder.itemView.context).displayImage(item.picUrl, holder.image)
        // The listener is set again on each bind, so a recycled row reports the item it shows now.
        holder.itemView.setOnClickListener { itemListener.onItemClick(item) }
    }
}
