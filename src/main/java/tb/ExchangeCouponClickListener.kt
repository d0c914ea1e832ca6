package tb

import android.content.DialogInterface
import app.resources.CouponModule
import com.torlanix.module.coupon.service.ExchangeCouponException
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import coupon.repository.CouponRepository
import dialog.DialogHelper
import util.StringUtils

/**
 * The OK of the store-choice confirm: exchanges the page's coupon for the member's points at the
 * chosen store, with the exchange call the coupon detail uses, then shows the server's answer;
 * after an exchange its OK closes the page. The exchange takes the store's id, outer code and name, not
 * the page's [locationCode].
 */
class ExchangeCouponClickListener(
    private val fragment: CouponSelectStoreWebViewFragment,
    private val locationId: Int,
    locationCode: String?,
    private val outerLocationCode: String,
    private val name: String?,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showBlur()
        CouponModule.getInstance().component.couponManagerProvider.get()
            .exchangePoint(fragment.dataLazy.value.couponId, locationId, outerLocationCode, name,
                CouponRepository.ChannelType.Offline.toString())
            .subscribe({ result ->
                fragment.hideBlur()
                DialogHelper.showMessageDialog(fragment.context, result.message) { _, _ -> fragment.activity?.finish() }
            }, { e ->
                fragment.hideBlur()
                if (e is ExchangeCouponException) DialogHelper.showMessageDialog(fragment.context, e.message, null) else StringUtils.handleError(e)
            })
    }
}
