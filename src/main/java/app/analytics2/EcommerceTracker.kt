/*
 * Turns a purchase into a flat map of string keys and values and sends it through EventTracker.
 * EventParams numbers each non-null parameter as an "evtk" key paired with a value key named for
 * its type. trackPurchase builds that map and then appends numbered item fields for the sale pages
 * of every group through addItemParams. addCustomDimensions copies extra entries into such a map
 * under a "cbd." prefix. The EventTracker is created once for each instance and exposed as a
 * field.
 */
package app.analytics2

import android.content.Context
import app.core.MemberPreferences
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class EcommerceTracker(
    context: Context,
    idManager: MemberPreferences,
    timeProvider: SessionConfig,
    advertisingIdProvider: AdvertisingIdProvider,
) {
    inner class EventParams {
        /**
         * A HashMap, so build numbers entries in hash iteration order, not in the order of put
         * calls.
         */
        private val params = HashMap<String, Any?>()
        /**
         * Persists across build calls. The event name is written here directly, without a number.
         */
        private val result = HashMap<String, String>()
        private val eventNameKey = "evtn"
        private val keyFormat = "evtk%d"
        private val stringValueFormat = "evtvs%d"
        private val intValueFormat = "evtvi%d"
        private val doubleValueFormat = "evtvd%d"

        fun setEventName(eventName: String) {
            result[eventNameKey] = eventName
        }

        fun put(key: String, value: Any?) {
            params[key] = value
        }

        /**
         * Example: value 10.5 under "value", taken first, gives evtk1=value and evtvd1=10.5. Null
         * values are skipped and use no index. Long shares the integer format. A value of any
         * other type gets its key entry but no value entry, and it still uses an index.
         */
        fun build(): HashMap<String, String> {
            var i = 1
            params.forEach { (key, value) ->
                value?.let {
                    result[String.format(keyFormat, i)] = key
                    when (value) {
                        is String -> {
                            result[String.format(stringValueFormat, i)] = value.toString()
                        }
                        is Int -> {
                            result[String.format(intValueFormat, i)] = value.toString()
                        }
                        is Double -> {
                            result[String.format(doubleValueFormat, i)] = value.toString()
                        }
                        is Long -> {
                            result[String.format(intValueFormat, i)] = value.toString()
                        }
                    }
                    i++
                }
            }
            return result
        }
    }

    @JvmField val tracker = EventTracker(context, idManager, timeProvider, advertisingIdProvider)

    fun addItemParams(
        params: HashMap<String, String>,
        salePageGroupList: SalePageGroupList,
    ) {
        // Indices continue after any item keys already in params, so several groups are
        // numbered consecutively.
        val base = params.keys.count { it.startsWith("item_id_") } + 1
        // Example: if params already holds item_id_1 and item_id_2, a two-page group writes
        // indices 3 and 4.
        salePageGroupList.salePageList
            .forEachIndexed { i: Int, salePage: SalePageList ->
                params["item_id_${base + i}"] = salePage.salePageId.toString()
                params["item_name_${base + i}"] = salePage.title.orEmpty()
                params["sku_id_${base + i}"] = salePage.saleProductSKUId.toString()
                params["sku_name_${base + i}"] = salePage.skuPropertyDisplay.orEmpty()
                params["quantity_${base + i}"] = salePage.qty.toString()
                // The price is the sale page's averagePayment, written as a Double string such as
                // "99.0".
                params["price_${base + i}"] = salePage.averagePayment.toDouble().toString()
            }
    }

    fun addCustomDimensions(
        params: HashMap<String, String>,
        customDimensions: HashMap<String, String>?,
    ) {
        // A null or empty map leaves params unchanged.
        if (customDimensions.isNullOrEmpty()) return

        customDimensions.entries.forEach {
            // Example: the entry source=app becomes cbd.source=app.
            val key = "cbd.${it.key}"
            params[key] = it.value
        }
    }

    fun trackPurchase(
        currency: String?,
        revenue: Double?,
        transactionId: String?,
        transactionAffiliation: Double?,
        transactionShipping: Double?,
        transactionCoupon: String?,
        data: ShoppingCartV4,
    ) {
        // Null currency, transaction id or coupon is dropped by build. Revenue and shipping are
        // put only when non-null.
        val params = EventParams().apply {
            this.put("currency", currency)
            revenue?.let {
                this.put("value", it)
            }
            this.put("transaction_id", transactionId)
            transactionShipping?.let {
                this.put("shipping", it)
            }
            this.put("coupon", transactionCoupon)
            this.setEventName("ecommerce_purchase")
        }.build()

        // Groups are processed in list order, and each group's items continue the numbering of the
        // previous group.
        data.shoppingCartData.salePageGroupList
            .forEach { salePageGroupList -> this.addItemParams(params, salePageGroupList) }

        tracker.sendHit(params)
    }
}
