/*
 * Loads the member's collected coupons for the current option into Compose state, which the tab
 * reads from coupons. Callers set option and then call load. Each load cancels the previous
 * request and asks for up to 100 coupons from offset 0, so the list is replaced, not appended.
 * Failures other than cancellation go to the shared error handler and leave the previous list on
 * screen.
 */
package mycoupon

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCoupon
import com.torlanix.data.model.cytero.v2.MemberCouponRequest
import com.torlanix.retrofit.apiservice.CyteRoServiceKt
import couponoption.CouponOption
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.StringUtils

/** The collected coupon tab: the member's coupons of the option's type, channel and order. */
class MyCouponViewModel(private val service: CyteRoServiceKt, private val shopId: Int) : ViewModel() {
    var option: CouponOption = CouponOption.collectedCouponListDefault
    val coupons = mutableStateOf<List<MemberCoupon>>(emptyList())
    /**
     * The running request, kept so that a newer load can cancel it before an older response
     * overwrites the newer list.
     */
    private var loading: Job? = null

    fun load() {
        loading?.cancel()
        // The option is captured when load is called, so changing option while the coroutine waits
        // to start does not change this request.
        val option = option
        loading = viewModelScope.launch {
            try {
                // Sending a couponType of All means no type filter, so it goes as null. A missing
                // channelId is sent as catalog 0.
                val response = service.getMemberCouponList(MemberCouponRequest(
                    shopId = shopId,
                    supportVersion = 2,
                    offset = 0,
                    limit = 100,
                    couponType = option.couponType.takeIf { it != CouponType.All }?.value,
                    customCouponTypeId = option.couponTypeId,
                    channel = option.channel,
                    catalogId = option.channelId ?: 0,
                    sort = option.sort,
                ))
                // A missing body or data clears the list to empty.
                coupons.value = response.body()?.data?.couponList.orEmpty()
            } catch (e: Exception) {
                // Cancellation is rethrown so that the cancel in load ends the coroutine instead
                // of being reported as an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                StringUtils.handleError(e)
            }
        }
    }
}
