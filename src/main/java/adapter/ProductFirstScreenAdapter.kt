package adapter

import androidx.lifecycle.ViewModelStoreOwner
import app.core.common.ui.adapter.BaseViewHolder
import com.torlanix.product.ProductItemAdapter
import viewholder.PagerViewHolder

/**
 * The rows of the product page's first screen. The picture pager row also gets the listeners of
 * its pictures, pages, price and reviews; an Int payload turns it to that picture.
 */
class ProductFirstScreenAdapter : ProductItemAdapter() {

    var viewModelStoreOwner: ViewModelStoreOwner? = null
    var pagerClickListener: PagerClickListener? = null
    var pagerPageListener: PagerPageListener? = null
    var priceClickListener: PriceClickListener? = null
    var reviewClickListener: ReviewClickListener? = null

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is PagerViewHolder) {
            holder.pagerClickListener = pagerClickListener
            holder.pageListener = pagerPageListener
            holder.priceView.setOnClickListener(priceClickListener)
            holder.reviewView.setOnClickListener(reviewClickListener)
        }
        super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        val pageIndex = payloads.lastOrNull()
        if (holder is PagerViewHolder && pageIndex is Int) {
            holder.setPage(pageIndex)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
