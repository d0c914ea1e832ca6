/*
 * Binds one sale page row to a PromoteSalePageView and wires two click paths. A row click reports
 * the bound SalePage. A click on the add-wording view reports the item and its position. Each bind
 * also reports the page and position to the optional item callback.
 */
package promotion.engine.holder

import android.view.View
import com.torlanix.data.model.promotion.v3.SalePage
import app.analytics2.ItemCallback
import promotion.cart.salepage.OnDetailClickListener
import promotion.engine.model.SalePageItem
import promotion.engine.view.PromoteSalePageView

class SalePageViewHolder(
    private val mItemView: PromoteSalePageView,
    val listener: OnDetailClickListener?,
    private val salePageListener: ItemCallback<SalePage>?,
) : BaseViewHolder<Any>(mItemView) {

    private lateinit var mData: SalePage

    init {
        // Registered once per holder; it reads mData at click time, so it follows whatever page
        // was bound last.
        mItemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onSalePageClick(mData)
            }
        })
    }

    override fun bind(wrapper: Any, position: Int) {
        wrapper as SalePageItem
        mData = wrapper.salePage
        mItemView.setData(wrapper)
        mItemView.setAddWordingClickListener(mData, SalePageClickListener(this, wrapper, position))


        salePageListener?.onItem(wrapper.salePage, position)
    }
}
