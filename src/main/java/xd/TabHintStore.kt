package xd

import android.view.View
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/** Closes the page's tab hint and remembers that it was seen. */
class TabHintStore(private val fragment: PromoteDetailFragment) {
    fun close(type: PromotionEngineTypeEnum?) {
        fragment.tabHintDialog.visibility = View.GONE
        fragment.mPresenter.deps.tabHintProvider.setShown(type)
    }
}
