package xd

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import app.display.FavoriteStore

/** Keeps a basket line's sale page among the favourites and takes the line out of the basket. */
class MoveToFavoriteListener(
    private val fragment: PromoteDetailFragment,
    private val salePageId: Long,
    private val skuId: Long,
    private val position: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        FavoriteStore(fragment.requireContext()).addFavorite(salePageId.toInt())
        DeleteBasketItemListener(fragment, salePageId, skuId, position).onClick(dialog, which)
    }
}
