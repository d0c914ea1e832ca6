/*
 * Shows a LiveData list of category wrappers as text rows built in code. bindWrappers replaces the
 * whole list on each emission and redraws every row. Each row's click hands its wrapper to
 * onItemClick, and the selected look comes only from the wrapper's flag.
 */
package adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.px.salepagelist.PxSalePageListViewModel.CategoryWrapper

/** The PX list's side list of top categories; the chosen one is bold on a light ground. */
class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When this is null, rows stay clickable but a click has no effect.
     */
    var onItemClick: ((CategoryWrapper) -> Unit)? = null
    private var items: List<CategoryWrapper> = emptyList()

    /** Follows [wrappers] for [owner]'s life, telling [countObserver] after each change. */
    fun bindWrappers(wrappers: LiveData<List<CategoryWrapper>>, owner: LifecycleOwner, countObserver: Observer<List<CategoryWrapper>>) {
        // Each emission replaces the list outright, so a full redraw follows. The count observer
        // runs afterwards with the same list.
        wrappers.observe(owner) {
            items = it
            notifyDataSetChanged()
            countObserver.onChanged(it)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            // The padding is in raw pixels, not dp.
            setPadding(24, 32, 24, 32)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as TextView).apply {
            text = item.category.name
            setTypeface(null, if (item.selected) Typeface.BOLD else Typeface.NORMAL)
            // Colour 0 is fully transparent, which clears a highlight that a recycled row may
            // still carry.
            setBackgroundColor(if (item.selected) ContextCompat.getColor(context, R.color.px_category_selected_bg) else 0)
            setOnClickListener { onItemClick?.invoke(item) }
        }
    }
}
