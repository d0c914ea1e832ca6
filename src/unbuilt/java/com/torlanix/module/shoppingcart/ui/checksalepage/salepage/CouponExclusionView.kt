/*
 * Holds the coupon-exclusion messages for a sale item: a helper that inflates one exclusion row
 * with a given description, and getters that read the exclusion strings from resources. The view
 * adds no children on its own. Callers choose which strings to show and add the rows the helper
 * returns.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage

import commonres.StringRes2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred

import shoppingcartres.LayoutIds
import shoppingcartres.ShoppingCartStringIds
import shoppingcartres.ShoppingCartViewIds

@StabilityInferred(parameters = 1)
class CouponExclusionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs, 0) {

    @VisibleForTesting
    fun createExcludeItemView(description: String): View {
        // Inflated with a null root, so the returned row is detached and the caller must add it to
        // a parent.
        return inflate(context, LayoutIds.shoppingcart_saleitem_coupon_exclusion_item, null).apply {
            findViewById<TextView>(ShoppingCartViewIds.exclude_cytero_text).text = description
        }
    }

    /**
     * Each of these getters looks up its string again on every read, so it follows the current
     * resources rather than a cached value.
     */
    @get:VisibleForTesting
    val productPlusExcludeCyteRoDiscountSelected: String
        get() = resources.getString(StringRes2.product_plus_exclude_cytero_discount_selected)

    @get:VisibleForTesting
    val productPlusExcludeCyteRoDiscountString: String
        get() = resources.getString(StringRes2.product_plus_exclude_cytero_discount)

    @get:VisibleForTesting
    val salePageUseCyteRoNotPromotion: String
        get() = resources.getString(ShoppingCartStringIds.shoppingcart_salepage_use_cytero_not_promotion)

    @get:VisibleForTesting
    val salePageUsePromoCodeNotPromotion: String
        get() = resources.getString(ShoppingCartStringIds.shoppingcart_salepage_use_promo_code_not_promotion)

    @get:VisibleForTesting
    val salePageUsePromotionNoCyteRo: String
        get() = resources.getString(ShoppingCartStringIds.shoppingcart_salepage_use_promotion_not_cytero)
}
