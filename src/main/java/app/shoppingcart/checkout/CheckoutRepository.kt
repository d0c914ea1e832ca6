/*
 * Holds what the presenter shares across calls: the CartApi with the cart and token, the delegate
 * that recalculates, a disposable holder and external-app settings read from AppConfig.
 */
package app.shoppingcart.checkout

import app.bridge.theme.CartApi
import app.shoppingcart.salepage.click.CheckoutDelegate
import app.cms.config.AppConfig
import app.cms.config.external.ExternalAppType
import app.rx.DisposableHolder

class CheckoutRepository(
    val mDataManager: CartApi
) {
    internal val paymentSetting = DisposableHolder()


    internal var delegate: CheckoutDelegate? = null

    /**
     * Returns 0 when the app has no configuration.
     */
    internal fun getPaymentValue(payment: ExternalAppType): Int {
        return AppConfig.ApiSettings.getExternalApp(payment)?.value ?: 0
    }

    /**
     * Returns null when the app has no configuration, which makes startPayment skip the
     * availability check.
     */
    internal fun getPaymentKey(payment: ExternalAppType): String? {
        return AppConfig.ApiSettings.getExternalApp(payment)?.key
    }

}
