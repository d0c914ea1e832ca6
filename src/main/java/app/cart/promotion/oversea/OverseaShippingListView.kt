/*
 * Wraps a vertical RecyclerView whose adapter draws each OverseaShippingItem as a padded TextView
 * of its area name, in bold when it is selected. Callers fill adapter.items directly and must
 * notify the adapter after a change, because nothing here does. The tap callback comes in through
 * setOnItemClickListener.
 */
package app.cart.promotion.oversea

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The areas an oversea cart can ship to, the chosen one in bold; tapping one picks it.
 */
class OverseaShippingListView(context: Context) : FrameLayout(context) {

    val adapter = AreaAdapter()

    init {
        addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        })
    }

    fun setOnItemClickListener(listener: (OverseaShippingItem) -> Unit) {
        adapter.listener = listener
    }

    class AreaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<OverseaShippingItem>()
        var listener: ((OverseaShippingItem) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).apply {
                text = item.areaName
                setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
                // The listener is read at tap time, not bind time. A listener set after binding
                // still works, and a null listener makes taps do nothing.
                setOnClickListener { listener?.invoke(item) }
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
