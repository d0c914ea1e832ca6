/*
 * Renders one shopping-cart sale-page row. The constructor inflates a detached layout and caches
 * its child views. bind() fills those views from a CartInfo and an integer mode. The mode picks
 * the picture mask or tag, the price and quantity section and the hint texts. After the mode
 * branches, bind() shows or hides the regular-purchase, gift and promotion sections whatever the
 * mode, then attaches the layout. Click listeners made in bind() read mListener only when clicked,
 * so events always go to the listener of the latest bind(). Helpers and view getters are exposed
 * for tests.
 */
package com.torlanix.module.shoppingcart.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import app.core.ShopApp
import app.bridge.theme.CartInfo
import app.prefs.store.RetailStorePrefs
import app.util.ImageLoader
import app.price.PriceFormatHelper
import app.price.PriceFormatter
import app.theme.ThemeColorManager
import app.theme.setImageTint
import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef
import com.torlanix.R
import app.cart.promotion.ShoppingCartAdapter.ShoppingCartAdapterListener
import com.torlanix.module.shoppingcart.ui.main.regularpurchase.RegularPurchasePresenter
import com.torlanix.module.shoppingcart.ui.main.regularpurchase.RegularPurchaseViewImpl
import app.cart.salepage.UnmappedAreaSalePageItem
import app.cart.salepage.UnmappedShippingTypeSalePageItem
import com.torlanix.module.shoppingcart.ui.view.MaskImageViewV2
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartActivitiesView
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartSalePageGiftViewV2
import com.torlanix.product.firstscreen.ui.ProductTagView
import android.view.LayoutInflater
import java.math.BigDecimal

/**
 * Built with default style attribute 0. The inflated layout is only attached by bind(), so the row
 * shows nothing until the first bind.
 */
class SalePageItemView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    /**
     * Inflated without a parent. bind() removes it and adds it back on every call.
     */
    private lateinit var mView: View
    /**
     * Can be swapped by setMaskView(); bind() reads whatever instance is held when it runs.
     */
    private lateinit var mPic: MaskImageViewV2
    private lateinit var mTitle: TextView
    private lateinit var mCancelBtn: ImageButton
    private lateinit var mSku: TextView
    private lateinit var mSoldOutTxt: TextView
    private lateinit var mSkuReduceBtn: ImageButton
    private lateinit var mQtyNumber: TextView
    private lateinit var mSkuIncreaseBtn: ImageButton
    private lateinit var mPayment: TextView
    private lateinit var mDiscount: TextView
    private lateinit var mPaymentDiscountHint: TextView
    private lateinit var mRegularPurchaseLayout: View
    private lateinit var mActivityView: ShoppingCartActivitiesView
    /**
     * Assigned at the start of every bind(). The click listeners dereference it at click time, not
     * at creation time.
     */
    private lateinit var mListener: ShoppingCartAdapterListener
    private lateinit var mExcludeCyteroView: TextView
    private lateinit var mExcludeCyteroIconView: TextView
    private lateinit var mGiftViewV2: ShoppingCartSalePageGiftViewV2
    private lateinit var mSaleItemLayout: RelativeLayout
    private lateinit var mProductTagView: ProductTagView
    private lateinit var mUnPurchaseExtraLayout: LinearLayout
    private lateinit var mUnPurchaseExtraThresholdText: TextView

    /**
     * Assigned only when setProductTags() builds at least one tag. Reading it before that throws,
     * because it is lateinit. A later bind with no tags leaves the earlier list in place.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    lateinit var productTags: List<String>
        private set
    /**
     * Constant that is never reassigned; only the mode 7 branch of bind() reads it.
     */
    private val shippingType = ""

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Inflating with a null root means the layout's root layout_ attributes are not applied
        // here; bind() attaches the view later with addView.
        mView = layoutInflater.inflate(R.layout.shoppingcart_saleitem_view_layout, null)
        mPic = mView.findViewById(R.id.item_pic)
        mTitle = mView.findViewById(R.id.item_title)
        mCancelBtn = mView.findViewById(R.id.item_cancel_btn)
        mSku = mView.findViewById(R.id.item_sku_level1)
        mSoldOutTxt = mView.findViewById(R.id.item_sold_out_hint)
        mSkuReduceBtn = mView.findViewById(R.id.btn_sku_reduce)
        mQtyNumber = mView.findViewById(R.id.item_qty_number)
        mSkuIncreaseBtn = mView.findViewById(R.id.btn_sku_increase)
        mPayment = mView.findViewById(R.id.item_payment)
        mDiscount = mView.findViewById(R.id.item_discount)
        mPaymentDiscountHint = mView.findViewById(R.id.item_payment_discount_hint)
        mRegularPurchaseLayout = mView.findViewById(R.id.shoppingcart_regular_purchase_layout)
        mActivityView = mView.findViewById(R.id.item_activity_view)
        mExcludeCyteroView = mView.findViewById(R.id.exclude_cytero)
        mExcludeCyteroIconView = mView.findViewById(R.id.exclude_cytero_icon)
        mGiftViewV2 = mView.findViewById(R.id.item_gift_view)
        mSaleItemLayout = mView.findViewById(R.id.root_layout)
        mProductTagView = mView.findViewById(R.id.item_product_tag_view)
        mUnPurchaseExtraLayout = mView.findViewById(R.id.item_un_purchase_extra_layout)
        mUnPurchaseExtraThresholdText = mView.findViewById(R.id.un_purchase_extra_threshold_text)

        // The regular red color is passed to getMoneyColor as its argument, and ThemeColorManager
        // decides the final hint color.
        mPaymentDiscountHint.setTextColor(
            ThemeColorManager.getInstance().getMoneyColor(
                context.resources.getColor(R.color.cms_color_regularRed)
            )
        )
    }

    /**
     * Shows both exclude-cytero views first, then either sets the text or hides both. Nothing
     * shows unless isTaxIncluded is true. If isGiftEnabled or isSelected is true, the generic
     * exclude text is used. Otherwise the first matching rule wins: salePageId 0 with a coupon,
     * then a positive id that is not sold out, then a positive id that is selectable. Example:
     * salePageId 5, sold out, selectable gives the use-cytero-not-promotion text. A negative id
     * always hides both views.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun bindExcludeCytero(wrapper: CartInfo) {
        mExcludeCyteroView.visibility = VISIBLE
        mExcludeCyteroIconView.visibility = VISIBLE
        if (wrapper.isTaxIncluded) {
            if (!wrapper.isGiftEnabled && !wrapper.isSelected) {
                // Order matters here. The third case only catches positive ids that are sold out,
                // because unsold ones already match the second case.
                when {
                    wrapper.salePageId == 0L && wrapper.isCouponApplied -> {
                        mExcludeCyteroView.text =
                            resources.getString(R.string.shoppingcart_salepage_use_promotion_not_cytero)
                    }
                    wrapper.salePageId > 0L && !wrapper.isSoldOut -> {
                        mExcludeCyteroView.text =
                            resources.getString(R.string.product_plus_exclude_cytero_discount_selected)
                    }
                    wrapper.salePageId > 0L && wrapper.isSelectable -> {
                        mExcludeCyteroView.text =
                            resources.getString(R.string.shoppingcart_salepage_use_cytero_not_promotion)
                    }
                    else -> {
                        mExcludeCyteroView.visibility = GONE
                        mExcludeCyteroIconView.visibility = GONE
                    }
                }
            }
            else {
                mExcludeCyteroView.text =
                    resources.getString(R.string.product_plus_exclude_cytero_discount)
            }
        } else {
            mExcludeCyteroView.visibility = GONE
            mExcludeCyteroIconView.visibility = GONE
        }
    }

    /**
     * Walks the tree depth first and sets each child before its parent. Only the isEnabled flag
     * changes; visibility and tint are left alone.
     */
    private fun setViewTreeEnabled(view: View, enabled: Boolean) {
        if (view is ViewGroup) {
            val child = view
            // DFS algorithm
            for (i in 0 until child.childCount) {
                val childView = child.getChildAt(i)
                setViewTreeEnabled(childView, enabled)
            }
        }
        view.isEnabled = enabled
    }

    /**
     * A null amount is formatted as zero. The localized points label is passed to PriceFormatter
     * alongside the shop id.
     */
    private fun formatPoints(shopId: Int, points: BigDecimal?): String {
        val pointText = context.getString(R.string.points)
        val point = points ?: BigDecimal.ZERO
        return PriceFormatter.format(shopId, pointText, point)
    }

    /**
     * Uses compareTo instead of equals because BigDecimal equality depends on scale. Example: 0.00
     * compared with ZERO gives 0, so 0.00 counts as no discount. A null discount also returns
     * false.
     */
    private fun hasPrice(wrapper: CartInfo): Boolean {
        val discount = wrapper.discount
        return discount != null && discount.compareTo(BigDecimal.ZERO) != 0
    }

    @SuppressLint("StringFormatInvalid")
    fun bind(wrapper: CartInfo, listener: ShoppingCartAdapterListener, mode: Int) {
        // Removes the mView added by the previous bind. Adding a view that still has a parent
        // throws IllegalStateException.
        removeAllViews()
        this.mListener = listener
        // Same reason as above: contentView is detached here and added back after the mask or tag
        // is set up.
        mPic.removeAllViews()
        val imageLoader = ImageLoader.getInstance(mPic.contentView.context)
        // The image address is the string "https:" followed by wrapper.shopName.
        imageLoader.displayImage("https:" + wrapper.shopName, mPic.imageView)

        // mask or tag over the item picture, depending on the item state
        when (mode) {
            3 -> {
                mPic.maskLayout.visibility = GONE
                mPic.tagLayout.visibility = GONE
            }
            4 -> {
                mPic.maskLayout.visibility = VISIBLE
                mPic.maskText.text = mPic.contentView.context.getString(R.string.shoppingcart_salepage_soldout)
            }
            // Both modes show the tag; only the text differs, pre-order for 5 and custom-made for
            // 6.
            5, 6 -> {
                mPic.maskLayout.visibility = GONE
                mPic.tagLayout.visibility = VISIBLE
                if (mode == 5) {
                    mPic.tagText.text = mPic.contentView.context.getString(
                        R.string.shoppingcart_salepage_pre_order
                    )
                } else {
                    mPic.tagText.text = mPic.contentView.context.getString(
                        R.string.shoppingcart_salepage_custom_made
                    )
                }
            }
            7 -> {
                mPic.maskLayout.visibility = VISIBLE
                mPic.maskText.text = mPic.contentView.context.getString(
                    R.string.shoppingcart_unmappint_next_checkout)
            }
            17 -> {
                mPic.maskLayout.visibility = VISIBLE
                mPic.maskText.text = mPic.contentView.context.getString(
                    R.string.shoppingcart_unpurchase_extra_mask_text)
            }
            20 -> {
                mPic.maskLayout.visibility = GONE
                mPic.tagLayout.visibility = VISIBLE
                mPic.tagText.text =
                    mPic.contentView.context.getString(R.string.shoppingcart_salepage_regular_order)

            }
            22 -> {
                mPic.maskLayout.visibility = GONE
                mPic.tagLayout.visibility = VISIBLE
                mPic.tagText.setText(R.string.shoppingcart_salepage_partial_pickup)
            }
            25 -> {
                mPic.maskLayout.visibility = VISIBLE
                mPic.maskText.text = mPic.contentView.context.getString(
                    R.string.checkout_mask_points_is_insufficient
                )
            }
            27 -> {
                mPic.maskLayout.visibility = VISIBLE
                mPic.maskText.text = mPic.contentView.context.getString(
                    R.string.checkout_mask_no_available_checkout_period
                )
            }

            28 -> {
                mPic.maskLayout.visibility = VISIBLE
                mPic.maskText.text = mPic.contentView.context.getString(
                    R.string.checkout_mask_cant_shipping
                )
            }
            29 ->  {
                mPic.maskLayout.visibility = VISIBLE
                mPic.maskText.text = mPic.contentView.context.getString(
                    R.string.shoppingcart_unmappint_next_checkout)
            }
            else -> {
            }
        }
        // Puts back the content view that was removed at the start of bind().
        mPic.addView(mPic.contentView)
        mTitle.text = wrapper.title
        mSku.text = wrapper.currency

        // Modes with no branch below leave the price, quantity and hint views unchanged from the
        // previous bind.
        when (mode) {
            // not enough points: only reducing the quantity is possible
            25 -> {
                mPayment.setTextColor(
                    ContextCompat.getColor(context, R.color.cms_color_black_40)
                )
                mPayment.visibility = VISIBLE
                // Formats totalPrice as points, passing wrapper.stock as the shop id argument of
                // formatPoints.
                if (wrapper.isFreeShipping) {
                    mPayment.text = formatPoints(wrapper.stock, wrapper.totalPrice)
                }

                mSku.visibility = VISIBLE
                mExcludeCyteroView.visibility = GONE
                mExcludeCyteroIconView.visibility = GONE
                mSoldOutTxt.visibility = INVISIBLE
                mQtyNumber.text = wrapper.groupId.toString()
                setSkuReduceListener(wrapper)
                // The increase button is both disabled and tinted disabled. The reduce button is
                // set enabled in both branches below, and only its tint depends on groupId.
                // Example: groupId 3 gets the enable tint; groupId 1 gets the disable tint but
                // stays clickable.
                mSkuIncreaseBtn.isEnabled = false
                setImageTint(mSkuIncreaseBtn, shoppingCartQtyBtnDisableColor, shoppingCartQtyBtnDisableColor)
                if (wrapper.groupId > 1) {
                    mSkuReduceBtn.isEnabled = true
                    setImageTint(mSkuReduceBtn, shoppingCartQtyBtnEnableColor, shoppingCartQtyBtnEnableColor)
                } else {
                    mSkuReduceBtn.isEnabled = true
                    setImageTint(mSkuReduceBtn, shoppingCartQtyBtnDisableColor, shoppingCartQtyBtnDisableColor)
                }

                setProductTags(wrapper)
                mUnPurchaseExtraLayout.visibility = VISIBLE
                // Reuses the threshold text view to show the points-insufficient wording.
                mUnPurchaseExtraThresholdText.text = context.getString(R.string.checkout_points_insufficient_wording)
            }
            // items that can be checked out
            3, 5, 6, 20, 22 -> {
                mSku.visibility = VISIBLE
                mPayment.setTextColor(
                    ThemeColorManager.getInstance().getMoneyColor(
                        ContextCompat.getColor(context, R.color.cms_color_regularRed)
                    )
                )
                // Sets the discount views before the payment text; mDiscount and
                // mPaymentDiscountHint are set only in this mode group.
                setPaymentDiscountHint(wrapper)

                mPayment.visibility = VISIBLE
                mSoldOutTxt.visibility = INVISIBLE
                // With isFreeShipping the payment is shown in points. Otherwise shippingFee is
                // shown as a price without its currency symbol.
                if (wrapper.isFreeShipping) {
                    mPayment.text = formatPoints(wrapper.stock, wrapper.totalPrice)
                } else {
                    val formatter = PriceFormatHelper.newFormatter(wrapper.shippingFee)
                    formatter.hideSymbol = true
                    mPayment.text = formatter.toString()
                }

                mQtyNumber.text = wrapper.groupId.toString()

                bindExcludeCytero(wrapper)

                // Only the tint changes here; isEnabled is not touched. The tint shows disabled
                // only when groupId equals maxQuantity exactly. Example: groupId 5 with
                // maxQuantity 5 gets the disable tint, while 4 with 5 gets the enable tint.
                when {
                    wrapper.groupId == wrapper.maxQuantity -> {
                        setImageTint(mSkuIncreaseBtn, shoppingCartQtyBtnDisableColor,
                            shoppingCartQtyBtnDisableColor)
                    }
                    else -> {
                        setImageTint(mSkuIncreaseBtn, shoppingCartQtyBtnEnableColor,
                            shoppingCartQtyBtnEnableColor)
                    }
                }
                when {
                    // Example: groupId 2 gets the enable tint; 1 or 0 gets the disable tint. As
                    // above, this is tint only.
                    wrapper.groupId > 1 -> {
                        setImageTint(mSkuReduceBtn, shoppingCartQtyBtnEnableColor,
                            shoppingCartQtyBtnEnableColor)
                    }
                    else -> {
                        setImageTint(mSkuReduceBtn, shoppingCartQtyBtnDisableColor,
                            shoppingCartQtyBtnDisableColor)
                    }
                }

                // A tap reports onSalePageQtyChanged with this bind's wrapper.
                mSkuIncreaseBtn.setOnClickListener(
                    SalePageEditClickListener(this, wrapper)
                )
                setSkuReduceListener(wrapper)
                setProductTags(wrapper)
            }
            // sold out
            4 -> {
                // The quantity shows a sold-out placeholder string instead of groupId.
                mQtyNumber.text = context.getString(R.string.shoppingcart_sold_out_qty_number)
                mSoldOutTxt.text = context.getString(R.string.shoppingcart_soldout_salepage_hint)
                mTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.shoppingcart_sold_out_salepage_title)
                )
                mSku.visibility = INVISIBLE
                mSoldOutTxt.visibility = VISIBLE
                setProductTags(wrapper)
                // Tints both quantity buttons as disabled; their isEnabled state and click
                // listeners are not changed in this branch.
                disableQtyButtons()
                bindExcludeCytero(wrapper)
            }
            // shipping type does not match
            7 -> {
                // Precondition: in mode 7 the wrapper must be an UnmappedShippingTypeSalePageItem,
                // or the cast throws ClassCastException. If shippingType equals the item's
                // unmapped type, a fixed message is shown. Otherwise the hint template is filled
                // with that unmapped type.
                run {
                    mQtyNumber.text = wrapper.groupId.toString()
                    return@run (wrapper as UnmappedShippingTypeSalePageItem).let {
                        val shippingTypeEnumName = shippingType
                        val unMappedShippingTypeEnumName = it.unmappedShippingType
                        if (shippingTypeEnumName == unMappedShippingTypeEnumName) {
                            mSoldOutTxt.setText(R.string.un_mapping_shipping_type)
                        } else {
                            mSoldOutTxt.text = String.format(
                                context.getString(R.string.shoppingcart_unmapping_salepage_hint),
                                it.unmappedShippingType
                            )
                        }
                    }
                }
                mTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.shoppingcart_sold_out_salepage_title)
                )
                mSku.visibility = INVISIBLE
                mSoldOutTxt.visibility = VISIBLE
                setProductTags(wrapper)
                disableQtyButtons()
                bindExcludeCytero(wrapper)
            }
            // purchase extra item whose threshold is not reached
            17 -> {
                mSku.visibility = VISIBLE
                mExcludeCyteroView.visibility = GONE
                mExcludeCyteroIconView.visibility = GONE
                mSoldOutTxt.visibility = INVISIBLE
                mQtyNumber.text = wrapper.groupId.toString()
                disableQtyButtons()
                setProductTags(wrapper)
                mUnPurchaseExtraLayout.visibility = VISIBLE
                // The template gets subtotal formatted as a price without its symbol, shown as the
                // amount still needed.
                val template = context.getString(R.string.shoppingcart_salepage_item_un_purchase_extra_text)
                val threshold = PriceFormatHelper.newFormatter(wrapper.subtotal)
                threshold.hideSymbol = true
                mUnPurchaseExtraThresholdText.text = String.format(template, threshold.toString())
            }
            // no available checkout period
            27 -> {
                mQtyNumber.text = wrapper.groupId.toString()
                mSoldOutTxt.setText(R.string.shoppingcart_no_available_checkout_period_salepage_hint)
                mTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.shoppingcart_sold_out_salepage_title)
                )
                mSku.visibility = INVISIBLE
                mSoldOutTxt.visibility = VISIBLE
                setProductTags(wrapper)
                disableQtyButtons()
                bindExcludeCytero(wrapper)
            }
            // cannot be shipped to the selected area
            28 -> {
                // Precondition: in mode 28 the wrapper must be an UnmappedAreaSalePageItem; its
                // area display name fills the hint.
                mQtyNumber.text = wrapper.groupId.toString()
                mSoldOutTxt.text = context.getString(
                    R.string.shoppingcart_unmapping_shipping_hint,
                    (wrapper as UnmappedAreaSalePageItem).unmappedAreaDisplayName)
                mTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.shoppingcart_sold_out_salepage_title)
                )
                mSku.visibility = INVISIBLE
                mSoldOutTxt.visibility = VISIBLE
                setProductTags(wrapper)
                disableQtyButtons()
                bindExcludeCytero(wrapper)
            }
            // not sold by the selected retail store
            29 -> {
                mQtyNumber.text = wrapper.groupId.toString()
                // Reads the stored location store name from preferences on each bind and inserts
                // it into the hint.
                val oldShopName = RetailStorePrefs.getInstance(context).locationStoreName
                mSoldOutTxt.text = context.getString(
                    R.string.shoppingcart_non_retail_same_cart_hint,
                    oldShopName)
                mTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.shoppingcart_sold_out_salepage_title)
                )
                mSku.visibility = INVISIBLE
                mSoldOutTxt.visibility = VISIBLE
                setProductTags(wrapper)
                disableQtyButtons()
                bindExcludeCytero(wrapper)
            }
        }

        // The section is shown only when wrapper.imageUrl equals the RegularOrder enum name. It is
        // interactive only when isBackOrder is true. Each bind builds a new presenter and view
        // pair. The presenter's mView must be assigned before setSelectedPeriod is called through
        // it.
        run {
            if (SaleProductShippingTypeDef.RegularOrder.name == wrapper.imageUrl) {
                mRegularPurchaseLayout.visibility = VISIBLE
                if (wrapper.isBackOrder) {
                    setViewTreeEnabled(mRegularPurchaseLayout, true)
                    val regularPurchasePresenter = RegularPurchasePresenter(
                        ShopApp.instance.cartApi,
                        wrapper,
                        DeliveryPeriodCallback()
                    )
                    val regularPurchaseView =
                        RegularPurchaseViewImpl(regularPurchasePresenter, mRegularPurchaseLayout)
                    regularPurchasePresenter.mView = regularPurchaseView
                    regularPurchaseView.deliveryPeriods = regularPurchasePresenter.cartInfo.deliveryPeriods
                    val deliveryPeriods = regularPurchasePresenter.cartInfo.deliveryPeriods
                    // The selected period is matched to an element of deliveryPeriods by
                    // periodValue, so the object passed on comes from the list. It is null when
                    // either value is null or no element matches.
                    val selectedPeriod = regularPurchasePresenter.cartInfo.selectedPeriod
                    regularPurchasePresenter.mView.setSelectedPeriod(
                        if (selectedPeriod != null && deliveryPeriods != null) {
                            deliveryPeriods.find { period ->
                                period.periodValue == selectedPeriod.periodValue
                            }
                        } else {
                            null
                        }
                    )
                } else {
                    // Still visible, but every view in the subtree is disabled.
                    setViewTreeEnabled(mRegularPurchaseLayout, false)
                }
            } else {
                mRegularPurchaseLayout.visibility = GONE
            }
        }

        run {
            // A null or empty gift list hides the gift view.
            if (wrapper.gifts?.isNotEmpty() == true) {
                mGiftViewV2.visibility = VISIBLE
                mGiftViewV2.setupGiftView(wrapper.gifts)
            } else {
                mGiftViewV2.visibility = GONE
            }
        }

        run {
            if (wrapper.promotions?.isNotEmpty() == true) {
                mActivityView.visibility = VISIBLE
                // orEmpty() supplies a non-null list to bind; the null check above is made on a
                // property read, so it does not narrow the type here.
                mActivityView.bind(
                    wrapper.isLimited,
                    wrapper.promotions.orEmpty(),
                    mListener
                )
            } else {
                mActivityView.visibility = GONE
            }
        }

        // Uses a new listener that carries this bind's wrapper; it replaces the one from any
        // earlier bind.
        mCancelBtn.setOnClickListener(
            SalePageRemoveClickListener(this, wrapper)
        )
        mSaleItemLayout.setOnClickListener(
            SalePageSelectClickListener(this, wrapper)
        )
        // Attached last, after every child view has been filled.
        addView(mView)
    }

    /**
     * Read-only test accessors that return the cached child views.
     */
    val activityView: ShoppingCartActivitiesView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mActivityView

    val discountView: TextView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mDiscount

    val excludeCyteroIconView: TextView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mExcludeCyteroIconView

    val excludeCyteroView: TextView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mExcludeCyteroView

    val giftView: ShoppingCartSalePageGiftViewV2
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mGiftViewV2

    val payment: TextView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mPayment

    val paymentDiscountHint: TextView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mPaymentDiscountHint

    val productTagView: ProductTagView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mProductTagView

    val qtyNumber: TextView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mQtyNumber

    val regularPurchaseLayout: View
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mRegularPurchaseLayout

    /**
     * Resolved from resources on each access, so every call returns the current color value.
     */
    val shoppingCartQtyBtnDisableColor: Int
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = ContextCompat.getColor(context, R.color.shoppingcart_qty_btn_disable)

    val shoppingCartQtyBtnEnableColor: Int
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = ContextCompat.getColor(context, R.color.shoppingcart_qty_btn_enable)

    val skuIncreaseBtn: ImageButton
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mSkuIncreaseBtn

    val skuReduceBtn: ImageButton
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mSkuReduceBtn

    val soldOutTxt: TextView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mSoldOutTxt

    val unPurchaseExtraLayout: LinearLayout
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mUnPurchaseExtraLayout

    val unPurchaseExtraThresholdText: TextView
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        get() = mUnPurchaseExtraThresholdText

    /**
     * Builds the tag list in a fixed order: points pay, app-only promotion, exclusives, purchase
     * extra, then pickup date. Example: isFreeShipping and isGiftEnabled give points pay followed
     * by purchase extra.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setProductTags(wrapper: CartInfo) {
        val tags = mutableListOf<String>()
        if (wrapper.isFreeShipping) {
            val label = context.getString(R.string.product_tags_points_pay)
            tags.add(label)
        }

        if (wrapper.isCheckedOut) {
            val label = context.getString(R.string.product_tags_app_only_promotion)
            tags.add(label)
        }

        if (wrapper.isEditable) {
            val label = context.getString(R.string.product_tag_exclusives)
            tags.add(label)
        }

        if (wrapper.isGiftEnabled) {
            val label = context.getString(R.string.product_tag_purchase_extra)
            tags.add(label)
        }

        // Both conditions are needed: isAvailable must be true and isEmpty must be false.
        if (wrapper.isAvailable && !wrapper.isEmpty) {
            val label = context.getString(R.string.product_tag_can_book_pickup_date)
            tags.add(label)
        }

        // With no tags, the view is only hidden; productTags and the tags already shown in the
        // view are left as they were.
        if (tags.isEmpty()) {
            mProductTagView.visibility = View.GONE
        } else {
            this.productTags = tags
            mProductTagView.populateTags(tags)
            mProductTagView.visibility = View.VISIBLE
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun disableQtyButtons() {
        setImageTint(
            mSkuReduceBtn,
            shoppingCartQtyBtnDisableColor,
            shoppingCartQtyBtnDisableColor
        )
        setImageTint(
            mSkuIncreaseBtn,
            shoppingCartQtyBtnDisableColor,
            shoppingCartQtyBtnDisableColor
        )
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setSkuReduceListener(wrapper: CartInfo) {
        mSkuReduceBtn.setOnClickListener {
            mListener.onSalePageSelected(wrapper)
        }
    }

    @SuppressLint("StringFormatInvalid")
    @VisibleForTesting
    fun setPaymentDiscountHint(wrapper: CartInfo) {
        if (hasPrice(wrapper) && wrapper.isFreeShipping) {
            mDiscount.visibility = VISIBLE
            mPaymentDiscountHint.visibility = GONE
            val discountFormatter = PriceFormatHelper.newFormatter(wrapper.discount)
            discountFormatter.makeAbsolute()
            discountFormatter.hideSymbol = true
            mDiscount.text = context.getString(
                R.string.shoppingcart_item_save_discount,
                discountFormatter.toString()
            )
        } else if (hasPrice(wrapper)) {
            mDiscount.visibility = VISIBLE
            mPaymentDiscountHint.visibility = VISIBLE
            val discountFormatter = PriceFormatHelper.newFormatter(wrapper.discount)
            discountFormatter.makeAbsolute()
            discountFormatter.hideSymbol = true
            mDiscount.text = context.getString(
                R.string.shoppingcart_item_save_discount,
                discountFormatter.toString()
            )
        } else {
            mDiscount.visibility = GONE
            mPaymentDiscountHint.visibility = GONE
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setMaskView(mask: MaskImageViewV2) {
        this.mPic = mask
    }

    /** Callback handed to the regular purchase presenter. */
    class DeliveryPeriodCallback

    /**
     * Passes the wrapper, which may be null, to onSalePageDelete.
     */
    internal class SalePageRemoveClickListener(
        private val cartItemView: SalePageItemView,
        private val wrapper: CartInfo?
    ) : OnClickListener {
        override fun onClick(v: View) {
            cartItemView.mListener.onSalePageDelete(wrapper)
        }
    }

    /**
     * Reports a quantity change for the bound wrapper; it is attached only in the checkout-able
     * modes.
     */
    internal class SalePageEditClickListener(
        private val cartItemView: SalePageItemView,
        private val wrapper: CartInfo
    ) : OnClickListener {

        override fun onClick(v: View) {
            cartItemView.mListener.onSalePageQtyChanged(wrapper)
        }
    }

    /**
     * Both fields can be null. A null wrapper returns without notifying, and a null row view skips
     * the call.
     */
    internal class SalePageSelectClickListener(
        private val cartItemView: SalePageItemView?,
        private val wrapper: CartInfo?
    ): OnClickListener {
        override fun onClick(v: View?) {
            cartItemView?.mListener?.onSalePageSelectionChanged(wrapper ?: return)
        }

    }
}
