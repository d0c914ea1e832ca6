/*
 * Shows each PromotionItem as a plain TextView with the title and content on two lines, bold when
 * selected, and reports taps to listener.
 */
package promotion

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.designatepayment.PromotionSelectListener

/** The designated pay type's promotions side by side; the chosen one bold, a tap chooses one. */
class DesignatePaymentAdapter : RecyclerView.Adapter<DesignatePaymentAdapter.Holder>() {

    /**
     * Assigning items does not notify the adapter, so the caller must also call a notify method.
     */
    var items: List<PromotionItem> = emptyList()

    var listener: PromotionSelectListener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.title}\n${item.content}"
        /**
         * Both weights are set because holders are recycled; otherwise a reused row could stay
         * bold.
         */
        holder.text.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.text.setOnClickListener { listener?.onPromotionSelected(item) }
    }

    override fun getItemCount() = items.size
}
