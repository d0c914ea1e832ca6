/*
 * Shows one declaration per row as formatted text with tappable links. DeclarationListBinder swaps
 * the adapter's whole list whenever new data arrives, and ProgressBinder shows or hides a spinner
 * from a loading flag.
 */
package declaration

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.views.ProgressBarView
import declarationtext.DeclarationTextHelper

/** One row a declaration, its links tappable. */
class DeclarationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning items alone does not redraw the list; notifyDataSetChanged must follow, as
     * DeclarationListBinder does.
     */
    var items: List<String> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        // Converts 16 dp to pixels. At density 2.75, for example, that is 16 × 2.75 = 44 px. There
        // is no bottom padding, so the gap between rows comes only from each row's top padding.
        val pad = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(pad, pad, pad, 0)
        // Without this movement method, link spans in the text would not react to taps.
        text.movementMethod = LinkMovementMethod.getInstance()
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        text.text = DeclarationTextHelper.createDeclarationText(text.context, items[position])
    }
}

/** Shows the loaded declarations in the list. */
class DeclarationListBinder(private val adapter: DeclarationAdapter) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        adapter.items = value
        adapter.notifyDataSetChanged()
    }
}

/** Shows the spinner while loading. */
class ProgressBinder(private val view: ProgressBarView) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden spinner takes no space.
        view.visibility = if (value) View.VISIBLE else View.GONE
    }
}
