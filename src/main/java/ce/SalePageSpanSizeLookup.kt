package ce

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteSalePageListFragment
import promotion.engine.model.SalePageItem

/** Sale pages take one of the two columns; every other row spans the width. */
class SalePageSpanSizeLookup(private val fragment: PromoteSalePageListFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (fragment.dataList.getOrNull(position) is SalePageItem) 1 else 2
}
