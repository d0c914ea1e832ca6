package analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsFacade
import app.analytics2.GaEventTracker
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import purchase.PurchaseData
import java.util.UUID

/** The id of this run of the app, which the checkout's purchase events carry. */
private val sessionId: String = UUID.randomUUID().toString()

fun currentSessionId(): String = sessionId

/** A new id that joins the events of one payment step. */
object TrackingIdProvider {
    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()
}

/**
 * The checkout's screens and e-commerce events, sent through the app's trackers.
 */
class AnalyticsTracker private constructor() {

    fun sessionId(): String = currentSessionId()

    fun setScreenName(screenName: String) = GaEventTracker.trackScreen(screenName)

    fun trackEvent(screenName: String, title: String?, screenId: String?) =
        GaEventTracker.logViewScreen(screenName, title, screenId, false)

    fun trackCheckoutStep(stepTitle: String, step: Int, title: String?, screenId: String?) =
        GaEventTracker.logCheckoutProgress(step, stepTitle)

    fun logPayment(activity: Activity?, payType: String, transactionId: String) =
        GaEventTracker.logPaymentMethod(payType)

    /** The user property "payment": the pay type last chosen. */
    fun setPaymentType(payType: String, transactionId: String) =
        AnalyticsFacade.getInstance().setUserProperty("payment", payType)

    /** The user property "shipping": the shipping type last chosen. */
    fun setShippingType(shippingType: String) =
        AnalyticsFacade.getInstance().setUserProperty("shipping", shippingType)

    fun trackPurchase(context: Context, cart: ShoppingCartV4, orderId: String, sessionId: String) {
        GaEventTracker.logPurchase(context, cart, orderId)
        GaEventTracker.logCyteroPurchase(cart, orderId)
    }

    /** A purchase that the pay page reported itself (its order, value and currency). */
    fun trackEcommercePurchase(context: Context, data: PurchaseData) {
        GaEventTracker.firebaseLogger.firebaseAnalytics.logEvent("purchase", Bundle().apply {
            putString("transaction_id", data.orderId)
            putString("currency", data.currency)
            data.total?.let { putDouble("value", it) }
        })
    }

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance
    }
}
