/*
 * A RecyclerView adapter that binds Row values to CheckedTextViews built in code. A row with no
 * option id is a bold title with no check mark. A row with an id is an option with a checkbox.
 * Callers replace rows and must notify the adapter themselves, as AdapterBinder does.
 */
package filteradapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** The filter panel's rows: a group's title, or an option (with its id) checked when chosen; a tap on an option goes to [onOptionClick]. */
class FilterOptionAdapter(private val onOptionClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null optionId marks a group title and decides the row's typeface, check mark and tap
     * behaviour.
     */
    data class Row(val text: String, val optionId: String?, val checked: Boolean)

    var rows: List<Row> = emptyList()

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = CheckedTextView(parent.context).apply {
            // 12 dp in pixels: at density 2.0 this gives 24 px on each side.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        (holder.itemView as CheckedTextView).apply {
            text = row.text
            typeface = if (row.optionId == null) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            isChecked = row.checked
            // Passing 0 removes the check mark, so a recycled option view that then binds a title
            // loses its box.
            setCheckMarkDrawable(if (row.optionId == null) 0 else if (row.checked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
            // Title rows also get a listener, but it does nothing because their optionId is null.
            setOnClickListener { row.optionId?.let(onOptionClick) }
        }
    }
}
