package be

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PromotionEngineApi
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import o2.ShopConfig
import zd.DetailPageType

/** The page a promotion engine promotion's info screen shows, with the promotion. */
data class PromotionDetailState(val pageType: DetailPageType, val detailData: PromotionEngineDetailData)

/** Loads a promotion engine promotion for its info screen. */
class DetailViewModel : ViewModel() {

    val detailStateSource = MutableLiveData<PromotionDetailState>()
    val detailState: LiveData<PromotionDetailState> = detailStateSource
    val loadingState = MutableLiveData<Boolean>()

    /** Loads [promotionId]; the pull-to-refresh load shows the progress bar. A failed load shows nothing. */
    fun launch(isPullToRefresh: Boolean, parentJob: Job?, promotionId: Int) {
        viewModelScope.launch(parentJob ?: EmptyCoroutineContext) {
            loadingState.value = isPullToRefresh
            try {
                PromotionEngineApi.getPromotionEngineDetail(ShopConfig.shopId, promotionId).data?.let {
                    detailStateSource.value = PromotionDetailState(DetailPageType.from(it.promotionEngineType), it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                loadingState.value = false
            }
        }
    }
}
