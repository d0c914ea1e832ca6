/*
 * On click, passes the item and the adapter position captured at bind time to the holder's
 * listener.
 */
package promotion.engine.holder

import android.view.View
import promotion.engine.model.SalePageItem

class SalePageClickListener(
    private val holder: SalePageViewHolder,
    private val wrapper: SalePageItem,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onSalePageItemClick(wrapper, position)
    }
}
