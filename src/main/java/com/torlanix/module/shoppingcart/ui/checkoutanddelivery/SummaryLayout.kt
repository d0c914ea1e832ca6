/*
 * Fills the checkout's shipping summary box from a ShoppingCartData: one shipping fee row per
 * temperature type, the shipping promotion discount, the item count, the subtotal, the grand total
 * and a currency note. The constructor inflates the layout, and the child views are found lazily
 * through the Lazy fields, which are read via the m-prefixed getters. setup is the entry point: it
 * hides every fee row, walks the selected delivery types and reveals only the rows they need. It
 * leaves the choice of each fee to getDeliveryFee and hands the freezer and refrigerator rows to
 * their own setters. A fee above zero is formatted without a currency symbol, and zero or less
 * shows the free-shipping wording.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.torlanix.R
import app.cart.ViewIds
import app.cms.config.AppConfig
import app.price.PriceFormatHelper
import app.shipping.ShippingProfileType
import app.shoppingcart.checkout.NtdDetailClickListener
import app.theme.ThemeColorManager
import app.util.LocaleManager
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import f4.lazyFindChildView as bindView
import java.math.BigDecimal

class SummaryLayout : RelativeLayout {

    /**
     * Views of the ambient (normal) temperature fee row: the row container, its title, the fee
     * text and the buy-more hint. The title text changes with the delivery mix.
     */
    private val normalRoot: Lazy<View> = bindView(ViewIds.shipping_summary_shipping_normal_root)
    private val normalShippingTitle: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_shipping_fee_title)
    private val normalFee: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_shipping_fee_normal)
    private val normalFeeBuyMore: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_shipping_fee_normal_buy_more)

    /**
     * Views of the refrigerated fee row; setRefrigeratorFee fills these.
     */
    private val refrigeratorRoot: Lazy<View> = bindView(ViewIds.shipping_summary_shipping_refrigerator_root)
    private val refrigeratorFee: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_shipping_fee_refrigerator)
    private val refrigeratorFeeBuyMore: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_shipping_fee_refrigerator_buy_more)

    /**
     * Views of the frozen fee row; setFreezerFee fills these.
     */
    private val freezerRoot: Lazy<View> = bindView(ViewIds.shipping_summary_shipping_freezer_root)
    private val freezerFee: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_shipping_fee_freezer)
    private val freezerFeeBuyMore: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_shipping_fee_freezer_buy_more)

    /**
     * Container of the shipping discount line, which setShippingDiscount shows or hides.
     */
    private val discountRoot: Lazy<View> = bindView(ViewIds.shipping_delivery_summary_discount_root)

    private val discount: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_discount)

    private val totalQty: Lazy<TextView> = bindView(ViewIds.shipping_summary_total_qty)

    private val totalPayment: Lazy<TextView> = bindView(ViewIds.shipping_delivery_summary_totalprice)

    private val totalPaymentWithShippingFee: Lazy<TextView> = bindView(ViewIds.shipping_summary_shipping_totalpayment)

    private val currencyDesc: Lazy<TextView> = bindView(ViewIds.shipping_summary_currency_desc)

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, which the
     * lazy lookups above search on first access. Only the XML-inflation constructor is offered.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.shipping_delivery_summary, this, true)
    }

    /**
     * The discount line appears only when the group's promotion discount is negative and its total
     * fee is positive. For example, a discount of -30 with a fee of 60 shows the formatted -30. A
     * fee of 0 hides the line even when a discount exists.
     */
    private fun setShippingDiscount(displayShippingType: DisplayShippingType) {
        val totalDiscount = displayShippingType.totalPromotionDiscount
        val totalFee = displayShippingType.totalFee
        if (totalDiscount < BigDecimal.ZERO && totalFee > BigDecimal.ZERO) {
            mDiscountRoot.visibility = VISIBLE
            mDiscount.text = PriceFormatHelper.newFormatter(totalDiscount).apply { hideSymbol = true }.toString()
        } else {
            mDiscountRoot.visibility = GONE
        }
    }

    @VisibleForTesting
    fun getDeliveryFee(deliveryType: DeliveryType): BigDecimal {
        // Chooses which amount to show for one delivery type. totalFee is used when the fee type
        // is Free, when it is OverPrice and the free-fee threshold is reached, or when totalFee is
        // zero. Otherwise the plain fee is used. Example: fee type OverPrice, threshold not
        // reached, fee 60, totalFee 120 gives 60. The same values with the threshold reached give
        // 120, and the caller shows that as a price.
        val loyaltyCardFeeTypeDef = FeeTypeDef.from(deliveryType.feeTypeDef)
        val isEnoughForFreeFee = deliveryType.isReachFreeFee

        val useTotal = loyaltyCardFeeTypeDef == FeeTypeDef.Free ||
            (loyaltyCardFeeTypeDef == FeeTypeDef.OverPrice && isEnoughForFreeFee) ||
            deliveryType.totalFee.toFloat() == 0f
        return if (useTotal) {
            deliveryType.totalFee
        } else {
            deliveryType.fee
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setFreezerFee(
        deliveryType: DeliveryType
    ) {
        // This setter never hides the row. It depends on setup having reset the row to GONE first,
        // so calling it by itself only ever reveals the freezer row.
        mFreezerRoot.visibility = VISIBLE
        mFreezerFee.visibility = VISIBLE

        mFreezerFee.text = deliveryType.let {
            getDeliveryFee(it)
        }.let { deliveryFee ->
            if (deliveryFee > BigDecimal.ZERO) {
                PriceFormatHelper.newFormatter(deliveryFee).apply { hideSymbol = true }.toString()
            } else {
                context.getString(R.string.shoppingcart_free_shipping_fee)
            }
        }

        // A null or empty hint hides the buy-more line. Any other hint is shown after
        // formatPricesIn processes the prices in it.
        deliveryType.hint.run {
            if (isNullOrEmpty()) {
                mFreezerBuyMore.visibility = GONE
            } else {
                mFreezerBuyMore.text = PriceFormatHelper.formatPricesIn(this)
                mFreezerBuyMore.visibility = VISIBLE
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setRefrigeratorFee(deliveryType: DeliveryType) {
        // Same flow as setFreezerFee, but for the refrigerated row. The row is also revealed
        // unconditionally here and relies on setup's reset.
        mRefrigeratorRoot.visibility = VISIBLE
        mRefrigeratorFee.visibility = VISIBLE

        mRefrigeratorFee.text = deliveryType.let {
            getDeliveryFee(it)
        }.let { deliveryFee ->
            if (deliveryFee > BigDecimal.ZERO) {
                PriceFormatHelper.newFormatter(deliveryFee).apply { hideSymbol = true }.toString()
            } else {
                context.getString(R.string.shoppingcart_free_shipping_fee)
            }
        }

        deliveryType.hint.run {
            if (isNullOrEmpty()) {
                mRefrigeratorBuyMore.visibility = GONE
            } else {
                mRefrigeratorBuyMore.text = PriceFormatHelper.formatPricesIn(this)
                mRefrigeratorBuyMore.visibility = VISIBLE
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun setup(shoppingCartData: ShoppingCartData) {
        // Every fee row starts hidden so that rows left over from an earlier setup call disappear.
        // Only the selected delivery types below reveal rows again.
        mNormalRoot.visibility = GONE
        mNormalFee.visibility = GONE
        mNormalFeeBuyMore.visibility = GONE

        mRefrigeratorRoot.visibility = GONE
        mRefrigeratorFee.visibility = GONE
        mRefrigeratorBuyMore.visibility = GONE

        mFreezerRoot.visibility = GONE
        mFreezerFee.visibility = GONE
        mFreezerBuyMore.visibility = GONE

        // The subtotal is shown without a currency symbol and comes straight from the cart data,
        // not from the fees computed here.
        mTotalPayment.text = PriceFormatHelper.newFormatter(shoppingCartData.subTotalPayment).apply { hideSymbol = true }.toString()
        var defaultShippingTypeGroup = shoppingCartData.selectedCheckoutShippingTypeGroup
        val deliveryTypeList = defaultShippingTypeGroup.deliveryTypeList
        val shippingProfileTypeDef = shoppingCartData.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef

        // shippingSetting is Retail Store
        val isRetailStoreDelivery = (
            ShippingProfileType.from(shippingProfileTypeDef) == ShippingProfileType.RetailStoreDelivery ||
                ShippingProfileType.from(shippingProfileTypeDef) == ShippingProfileType.RetailStorePickup
            )
        defaultShippingTypeGroup =
            shoppingCartData.selectedCheckoutShippingTypeGroup
        // The group's total fee is used only by the retail-store branch. The per-temperature rows
        // take their amounts from getDeliveryFee.
        val totalFee = defaultShippingTypeGroup.totalFee
        for (deliveryType in deliveryTypeList) {
            // Unselected delivery types never produce a row. With several selected types of the
            // same temperature, the last one's text wins in the shared row.
            if (deliveryType.isSelected) {
                if (isRetailStoreDelivery) {
                    mNormalRoot.visibility = VISIBLE
                    mNormalFee.visibility = VISIBLE
                    mNormalShippingTitle.setText(R.string.shoppingcart_summary_shipping_fee_wording)

                    // In the retail-store case the amount is the whole group's total fee, not the
                    // fee of this delivery type.
                    mNormalFee.text = if (totalFee > BigDecimal.ZERO) {
                        PriceFormatHelper.newFormatter(totalFee).apply { hideSymbol = true }.toString()
                    } else {
                        context.getString(R.string.shoppingcart_free_shipping_fee)
                    }

                    deliveryType.hint.run {
                        if (isNullOrEmpty()) {
                            mNormalFeeBuyMore.visibility = GONE
                        } else {
                            mNormalFeeBuyMore.text = PriceFormatHelper.formatPricesIn(this)
                            mNormalFeeBuyMore.visibility = VISIBLE
                        }
                    }
                    // Go out of forLoop
                    break
                }

                when (TemperatureTypeDef.from(deliveryType.temperatureTypeDef)) {
                    TemperatureTypeDef.Freezer -> {
                        setFreezerFee(deliveryType)
                    }
                    TemperatureTypeDef.Refrigerator -> {
                        setRefrigeratorFee(deliveryType)
                    }
                    TemperatureTypeDef.Normal -> {
                        // Scans the whole delivery list, selected or not, for any refrigerated or
                        // frozen type. isAllNormal is true only when there is none, and then the
                        // normal row takes the generic shipping fee title instead of the
                        // normal-temperature title.
                        val isAllNormal = deliveryTypeList.firstOrNull { subDeliveryType ->
                            when (TemperatureTypeDef.from(subDeliveryType.temperatureTypeDef)) {
                                TemperatureTypeDef.Refrigerator,
                                TemperatureTypeDef.Freezer,
                                -> true
                                else -> false
                            }
                        } == null

                        mNormalRoot.visibility = VISIBLE
                        mNormalFee.visibility = VISIBLE
                        if (isAllNormal) {
                            mNormalShippingTitle.setText(R.string.shoppingcart_summary_shipping_fee_wording)
                        } else {
                            mNormalShippingTitle.setText(R.string.shoppingcart_normal_shipping_fee)
                        }

                        // The same greater-than-zero rule as the other rows: 0 or a negative
                        // result from getDeliveryFee shows the free-shipping wording.
                        mNormalFee.text = getDeliveryFee(deliveryType)
                            .let { deliveryFee ->
                                if (deliveryFee > BigDecimal.ZERO) {
                                    PriceFormatHelper.newFormatter(deliveryFee).apply { hideSymbol = true }.toString()
                                } else {
                                    context.getString(R.string.shoppingcart_free_shipping_fee)
                                }
                            }

                        deliveryType.hint.run {
                            if (isNullOrEmpty()) {
                                mNormalFeeBuyMore.visibility = GONE
                            } else {
                                mNormalFeeBuyMore.text = PriceFormatHelper.formatPricesIn(this)
                                mNormalFeeBuyMore.visibility = VISIBLE
                            }
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
        // The discount is taken from the selected group as a whole, after all fee rows are set.
        setShippingDiscount(defaultShippingTypeGroup)
        val qty = shoppingCartData.totalSalePageCount
        // The item count is shown unless it is missing or zero. Then it becomes INVISIBLE rather
        // than GONE, so the row keeps its space in the layout.
        if (qty != null && qty != 0) {
            mTotalQty.visibility = VISIBLE
            // The count is passed as a string argument to the format resource.
            mTotalQty.text = context.getString(R.string.shoppingcart_shipping_qty_product, shoppingCartData.totalSalePageCount.toString())
        } else {
            mTotalQty.visibility = INVISIBLE
        }
        // The grand total is a separate field from the subtotal. The regular red color is passed
        // to the theme manager, which returns the money color to use.
        mTotalPaymentWithShippingFee.text = PriceFormatHelper.newFormatter(shoppingCartData.totalPayment).apply { hideSymbol = true }.toString()
        mTotalPaymentWithShippingFee.setTextColor(ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(context, R.color.cms_color_regularRed)))

        // A configuration flag controls the currency note. When shown, it formats the locale's
        // base currency into the resource string and attaches the shared click listener.
        if (AppConfig.ApiSettings.hideCurrencyDesc.value) {
            mCurrencyDesc.visibility = GONE
        } else {
            mCurrencyDesc.visibility = VISIBLE
            mCurrencyDesc.text = context.getString(R.string.shopping_cart_pay_use_ntd, LocaleManager.getBaseCurrency())
            mCurrencyDesc.setOnClickListener(NtdDetailClickListener)
        }
    }

    /**
     * Getters that resolve each lazy view on first read. They must only be read after the
     * constructor has inflated the layout.
     */
    private val mNormalRoot: View
        get() = normalRoot.value
    private val mNormalShippingTitle: TextView
        get() = normalShippingTitle.value
    private val mNormalFee: TextView
        get() = normalFee.value
    private val mNormalFeeBuyMore: TextView
        get() = normalFeeBuyMore.value
    private val mRefrigeratorRoot: View
        get() = refrigeratorRoot.value
    private val mRefrigeratorFee: TextView
        get() = refrigeratorFee.value
    private val mRefrigeratorBuyMore: TextView
        get() = refrigeratorFeeBuyMore.value
    private val mFreezerRoot: View
        get() = freezerRoot.value
    private val mFreezerFee: TextView
        get() = freezerFee.value
    private val mFreezerBuyMore: TextView
        get() = freezerFeeBuyMore.value
    private val mTotalQty: TextView
        get() = totalQty.value
    private val mTotalPayment: TextView
        get() = totalPayment.value
    private val mTotalPaymentWithShippingFee: TextView
        get() = totalPaymentWithShippingFee.value
    private val mDiscount: TextView
        get() = discount.value
    private val mDiscountRoot: View
        get() = discountRoot.value
    private val mCurrencyDesc: TextView
        get() = currencyDesc.value
}
