package xd

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/** Takes a line out of the promotion's basket. */
class DeleteBasketItemListener(
    private val fragment: PromoteDetailFragment,
    private val salePageId: Long,
    private val skuId: Long,
    private val position: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.basketLayout.removeBasketItem(salePageId, skuId)
        fragment.scrollToBasketItem(salePageId)
    }

    companion object {
        /** The dialog's cancel button: it only closes the dialog. */
        fun cancel() = DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
    }
}
