package z1

import android.view.View
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/** The OK button of the promotion engine page's tab hint. */
class TabHintCloseListener(
    private val mode: Int,
    private val fragment: PromoteDetailFragment,
    private val type: PromotionEngineTypeEnum?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.tabHintStore.close(type)
    }
}
