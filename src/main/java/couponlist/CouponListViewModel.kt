/*
 * Fetches the shop's coupon list, keeps only the items that fit the current option and publishes
 * them as Compose state. A new load cancels the one before it, and clearing the model cancels the
 * last one.
 */
package couponlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.util.string.FormatUtils
import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoListResponse
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.retrofit.apiservice.CyteRoService
import couponoption.CouponOption
import io.reactivex.disposables.Disposable
import util.StringUtils

/** The coupon list tab: the shop's e-coupons to take, of the option's type and channel. */
class CouponListViewModel(private val service: CyteRoService, private val shopId: Int) : ViewModel() {
    var option: CouponOption = CouponOption.couponListDefault
    val coupons = mutableStateOf<List<CyteRoListItem>>(emptyList())
    private var loading: Disposable? = null

    fun load() {
        loading?.dispose()
        // The option is applied when the answer arrives, so a changed option shows only after the
        // next load. A null Data gives an empty list, and a failure leaves the previous coupons in
        // place.
        @Suppress("UNCHECKED_CAST")
        loading = FormatUtils.applySchedulers(service.getCyteRoList(shopId)).subscribe({ response ->
            coupons.value = (response as CyteRoListResponse).Data.orEmpty().filter { matches(it, option) }
        }, { StringUtils.handleError(it as Throwable) })
    }

    private fun matches(item: CyteRoListItem, option: CouponOption): Boolean {
        // A null type counts as neither free shipping nor Gift. For example, a type starting with
        // FreeShipping on an online-only coupon matches Shipping with channel Online. It fails
        // Discount, and it fails any option with channel Offline.
        val shipping = item.DiscountTypeDef.orEmpty().startsWith("FreeShipping")
        val typeMatches = when (option.couponType) {
            CouponType.All, CouponType.CyteRoCustom -> true
            CouponType.Shipping -> shipping
            CouponType.Gift -> item.DiscountTypeDef == "Gift"
            CouponType.Discount -> !shipping && item.DiscountTypeDef != "Gift"
            CouponType.Store -> item.IsOffline
        }
        return typeMatches && when (option.channel) {
            CouponChannel.All -> true
            CouponChannel.Online -> item.IsOnline
            CouponChannel.Offline -> item.IsOffline
        }
    }

    override fun onCleared() {
        loading?.dispose()
    }
}
