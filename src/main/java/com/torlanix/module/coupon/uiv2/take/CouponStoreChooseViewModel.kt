/*
 * Holds, as Compose state, the store list and the take result for one coupon (args.couponId) in
 * one shop. loadData fills locations, and take sends the chosen store's code with the member's
 * guid, then sets message and taken from the answer. Both run through call, so they return at once
 * and finish on viewModelScope.
 */
package com.torlanix.module.coupon.uiv2.take

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.MemberPreferences
import com.torlanix.base.router.args.coupon.CouponStoreChooseActivityArg
import com.torlanix.data.model.cytero.v2.CollectAssignLocationCouponRequest
import com.torlanix.data.model.cytero.v2.CouponAvailableLocation
import com.torlanix.retrofit.apiservice.CyteRoServiceKt
import kotlinx.coroutines.launch
import util.StringUtils

/** The stores where a coupon can be taken; taking it at one assigns it to that store. */
class CouponStoreChooseViewModel(
    private val args: CouponStoreChooseActivityArg,
    private val service: CyteRoServiceKt,
    private val shopId: Int,
) : ViewModel() {
    val locations = mutableStateOf<List<CouponAvailableLocation>>(emptyList())
    val message = mutableStateOf<String?>(null)
    val taken = mutableStateOf(false)

    fun loadData() = call {
        // A missing body or missing data leaves locations as an empty list.
        locations.value = service.getCouponAvailableLocationList(shopId, args.couponId).body()?.data.orEmpty()
    }

    fun take(location: CouponAvailableLocation) = call {
        val answer = service.collectAssignLocationCouponByCyteRoId(CollectAssignLocationCouponRequest(
            shopId, args.couponId, location.locationCode.orEmpty(), MemberPreferences().guid, "AndroidApp", 2)).body()
        message.value = answer?.message
        // taken is true only when returnCode is API0001; a null body clears message and sets taken
        // to false.
        taken.value = answer?.returnCode == "API0001"
    }

    private fun call(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                // Cancellation, as when the view model is cleared, is rethrown so the coroutine
                // ends normally. Other errors go to handleError and leave the state as it was.
                if (e is kotlinx.coroutines.CancellationException) throw e
                StringUtils.handleError(e)
            }
        }
    }
}
