package promotionlist

import android.view.View
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment
import com.torlanix.module.promotion.ui.list.fetchPromotionDiscount
import com.torlanix.module.promotion.ui.list.onDiscountResult
import kotlinx.coroutines.CoroutineScope
import app.util.Logger

/**
 * Loads one page of the fragment's promotions, [orderType] order of [promotionType] from offset
 * [count], and hands it to the fragment; a failed load is reported, hides the first page's
 * progress bar and leaves the list as it was. Either way a pull to refresh's spinner stops.
 */
class StartedPromotionLoader(
    val showLoading: Boolean,
    val getMemberId: (() -> Int?)?,
    val fragment: PromotionDiscountDataFragment,
    val orderType: String,
    val count: Int,
    val promotionType: String,
    val isLoadMore: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = fragment.fetchPromotionDiscount(orderType, count, fragment.maxCount, promotionType)
            fragment.onDiscountResult(response, isLoadMore)
        } catch (e: Exception) {
            Logger.getCrashLogger().logException(e)
            fragment.binding?.progressBar?.visibility = View.GONE
        } finally {
            fragment.stopRefreshing()
        }
    }
}
