package b9

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/** OK on a basket error: the basket is worked out again. */
class BasketDialogListener(private val fragment: PromoteDetailFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.mPresenter.refreshBasket()
    }
}
