package reload

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment

/** A dialog button that loads the fragment's first page again. */
class ReloadListener(val fragment: PromotionDiscountDataFragment, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.reloadFirstPage()
    }
}
