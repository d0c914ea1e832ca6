/*
 * Holds the transfer screen's state as LiveData. initState stores the coupon and its ids, then
 * onComplete posts the phone number to the coupon service on viewModelScope. It answers with
 * completeEvent or an errorEvent message, and isLoading is true while the request runs.
 */
package transfer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.R
import com.torlanix.data.model.cytero.v2.TransferCouponRequest
import com.torlanix.retrofit.apiservice.CyteRoServiceKt
import kotlinx.coroutines.launch
import util.StringUtils
import wa.CouponTicketInfo

/** Gives a member's coupon to the member with the phone number keyed in (CouponV2/TransferECoupon). */
class CouponTransferViewModel(
    private val context: Context,
    private val service: CyteRoServiceKt,
    private val shopId: Int,
) : ViewModel() {
    val couponTicketInfo = MutableLiveData<CouponTicketInfo>()
    val errorEvent = MutableLiveData<String>()
    val completeEvent = MutableLiveData<Unit>()
    val isLoading = MutableLiveData(false)
    private var couponId = 0L
    private var couponSlaveId = 0L

    fun initState(info: CouponTicketInfo, couponId: Long?, couponSlaveId: Long?) {
        couponTicketInfo.value = info
        // A missing id is kept as 0 and sent as is.
        this.couponId = couponId ?: 0L
        this.couponSlaveId = couponSlaveId ?: 0L
    }

    /** The phone field is ready for input: nothing is being sent. */
    fun onPhoneInput(isReady: Boolean) {
        isLoading.value = !isReady
    }

    fun onComplete(phone: String) {
        if (phone.isBlank()) {
            errorEvent.value = context.getString(R.string.coupon_transfer_phone_empty)
            return
        }
        isLoading.value = true
        viewModelScope.launch {
            try {
                // A failed HTTP response gives a null body, which leads to the generic error
                // below.
                val answer = service.transferCoupon(TransferCouponRequest(shopId, couponId, couponSlaveId, phone.trim(), "")).body()
                // Only this return code counts as success; otherwise the server's message is
                // shown, or the generic text if there is none.
                if (answer?.returnCode == "API0001") {
                    completeEvent.value = Unit
                } else {
                    errorEvent.value = answer?.message ?: context.getString(R.string.coupon_common_error_please_try_later)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the model stops the coroutine instead
                // of showing an error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                StringUtils.handleError(e)
                errorEvent.value = context.getString(R.string.coupon_common_error_please_try_later)
            } finally {
                // Clears the spinner after success, failure and cancellation alike.
                isLoading.value = false
            }
        }
    }
}
