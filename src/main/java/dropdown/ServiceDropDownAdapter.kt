/*
 * Builds its rows as plain TextViews in code. The owner sets list, selectedIndex and listener, and
 * changing any of them does not redraw the rows by itself.
 */
package dropdown

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.salepagelist.data.ServicePageWrapper

/** The service drop-down's rows: each service's name, the chosen one in bold; a tap reports its index and item. */
class ServiceDropDownAdapter : RecyclerView.Adapter<ServiceDropDownAdapter.ViewHolder>() {
    var list: List<ServicePageWrapper> = emptyList()
    /**
     * -1 means no row is bold.
     */
    var selectedIndex = -1
    var listener: ((Int, ServicePageWrapper) -> Unit)? = null

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * 16dp in pixels, so at density 2.0 this is 32.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return ViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.textView.text = item.name
        holder.textView.setTypeface(null, if (position == selectedIndex) Typeface.BOLD else Typeface.NORMAL)
        // The position is read at tap time, so it follows moves made since binding, while item
        // stays the one bound here.
        holder.textView.setOnClickListener { listener?.invoke(holder.bindingAdapterPosition, item) }
    }

    override fun getItemCount(): Int = list.size
}
