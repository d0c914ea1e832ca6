package ae

import android.view.View
import app.navigation.PageNavigator
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

/** Opens the page of the gift that was tapped. */
class ChooseGiftClickListener(private val detail: PromotionEngineDetailData, private val itemView: GiftItemView) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = itemView.item ?: return
        PageNavigator.openPromotionFreeGiftDetail(v.context, item.salePageId)
    }
}
