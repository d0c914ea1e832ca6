/*
 * Logs a Firebase Analytics purchase event for a shopping cart. The FirebaseAnalytics instance is
 * obtained lazily on first use. If GaTrackers reports user IDs as enabled at that moment, the
 * member code is set as the user ID. logPurchase puts the transaction fields into a Bundle. It
 * also reduces the sale pages of all groups to one item for each sale page and SKU pair, and
 * attaches these as the items array.
 */
package app.analytics2

import android.os.Bundle
import androidx.core.os.bundleOf
import app.core.MemberPreferences
import app.core.ShopApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class PurchaseEventLogger {

    /**
     * Because of lazy initialisation, the user ID check runs only on first access. Later changes
     * to that setting do not affect this instance.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(ShopApp.application).apply {
            if (GaTrackers.isUserIdEnabled()) {
                this.setUserId(MemberPreferences().memberCode)
            }
        }
    }

    fun logPurchase(
        data: ShoppingCartV4,
        currency: String?,
        revenue: Double?,
        transactionId: String?,
        transactionAffiliation: Double?,
        transactionShipping: Double?,
        transactionCoupon: String?
    ) {

        val params = Bundle().apply {
            this.putString(FirebaseAnalytics.Param.CURRENCY, currency)
            // Value and shipping are omitted when null. The string fields are put even when null.
            revenue?.let {
                this.putDouble(FirebaseAnalytics.Param.VALUE, it)
            }
            this.putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            transactionShipping?.let {
                this.putDouble(FirebaseAnalytics.Param.SHIPPING, it)
            }
            this.putString(FirebaseAnalytics.Param.COUPON, transactionCoupon)
            val items = data.shoppingCartData.salePageGroupList
                .flatMap { it.salePageList }
                .distinctBy { Pair(it.salePageId, it.saleProductSKUId) }
                .map { salePage ->
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to salePage.salePageId.toString(),
                        FirebaseAnalytics.Param.ITEM_NAME to salePage.title,
                    ).apply {
                        // Example: totalPrice 300 with qty 3 gives a price of 100.0. A qty of 0
                        // gives Infinity or NaN rather than an exception.
                        this.putLong(FirebaseAnalytics.Param.QUANTITY, salePage.qty.toLong())
                        // Sent as the line's price per unit, derived from the line total and qty.
                        this.putDouble(FirebaseAnalytics.Param.PRICE, salePage.totalPrice.toDouble() / salePage.qty.toLong())
                    }
                }.toTypedArray()
            this.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items)
        }

        // Sent under Firebase's standard purchase event name, so the bundle uses its standard
        // parameter keys.
        this.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }
}
