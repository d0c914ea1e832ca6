/*
 * Renders one shopping-cart sale page row: the picture with a state mask, title, SKU, price or
 * points, quantity stepper, coupon-exclusion notes, product tags, regular-delivery options, gifts
 * and promotions. A caller creates the view and then calls bind with a wrapper, a listener and a
 * mask type code. bind clears the view, fills each child from the wrapper and re-attaches the
 * inflated layout at the end. The mask code decides both the picture overlay and which price, hint
 * and quantity controls are shown and active. Quantity, cancel and row clicks go to listener
 * objects built from this view and the wrapper, while regular-delivery choices go to the
 * CouponTabItem.Listener stored by the latest bind.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import commonres.ShoppingCartColorRes
import commonres.StringRes2
import virtualproduct.VirtualProductDisplayType
import virtualproduct.VirtualProductTextHelper
import cartwrapper.RegularOrderWrapper
import cartwrapper.UnmappingSalePageWrapper
import cartwrapper.UnmappingShippingWrapper
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import com.torlanix.module.shoppingcart.ui.checksalepage.CouponTabItem
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.RegularPurchaseView
import com.torlanix.module.shoppingcart.ui.view.MaskImageViewV2
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartActivitiesView
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartSalePageGiftViewV2
import com.torlanix.product.firstscreen.ui.ProductTagView
import utils.BankNameFormatter
import utils.ImageLoader
import utils.LayoutInflaterProvider
import utils.StoreDetailSectionBinding
import cartres.LayoutIds
import cartres.ShoppingCartStringIds
import cartres.ShoppingCartViewIds
import cmsres.CmsStringRes
import cmsres.ColorRes
import cartmodel.SalePageWrapper
import activityview.ShoppingCartActivityItemView
import clicklistener.LocationClickListener
import clicklistener.SaleItemClickListener
import price.PointsFormatter
import price.PriceFormatter
import uiutils.ButtonColorUtils
import config.ServiceConfigProvider
import theme.ThemeManager
import shipping.ShoppingCartRetailStoreSelectorCallback
import qtylistener.QtyIncreaseClickListener
import qtylistener.QtyReduceClickListener
import java.math.BigDecimal

/**
 * Children are looked up once in rootView, which is added to this RelativeLayout only at the end
 * of bind, so the view shows nothing before the first bind; child views keep whatever state
 * earlier binds gave them unless a branch sets them again.
 */
@StabilityInferred(parameters = 0)
class SalePageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {
    companion object {
        /**
         * Walks the tree depth first, setting every descendant before the view itself, so a
         * disabled group also has every nested control disabled rather than only its top
         * container.
         */
        private fun setViewTreeEnabled(view: View, enabled: Boolean) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    setViewTreeEnabled(view.getChildAt(i), enabled)
                }
            }
            view.isEnabled = enabled
        }
    }

    /**
     * Inflated once with no parent, so the XML root's layout_ attributes are not applied; this
     * same instance is removed and re-added on every bind.
     */
    private val rootView = LayoutInflaterProvider.from(context).inflate(LayoutIds.shoppingcart_saleitem_view_layout, null)
    /**
     * A var so setMaskView can swap in another instance; bind reads this field each time, so a
     * swap takes effect on the next bind.
     */
    private var pictureView: MaskImageViewV2 = rootView.findViewById(ShoppingCartViewIds.item_pic)
    private val titleView: TextView = rootView.findViewById(ShoppingCartViewIds.item_title)
    private val cancelButton: ImageButton = rootView.findViewById(ShoppingCartViewIds.item_cancel_btn)
    private val skuView: TextView = rootView.findViewById(ShoppingCartViewIds.item_sku_level1)
    private val soldOutView: TextView = rootView.findViewById(ShoppingCartViewIds.item_sold_out_hint)
    private val skuReduceButton: ImageButton = rootView.findViewById(ShoppingCartViewIds.btn_sku_reduce)
    private val qtyNumberView: TextView = rootView.findViewById(ShoppingCartViewIds.item_qty_number)
    private val skuIncreaseButton: ImageButton = rootView.findViewById(ShoppingCartViewIds.btn_sku_increase)
    private val paymentView: TextView = rootView.findViewById(ShoppingCartViewIds.item_payment)
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val discountView: TextView = rootView.findViewById(ShoppingCartViewIds.item_discount)
    private val paymentDiscountHintView: TextView = rootView.findViewById(ShoppingCartViewIds.item_payment_discount_hint)
    private val regularPurchaseView: RegularPurchaseView = rootView.findViewById(ShoppingCartViewIds.shoppingcart_regular_purchase_layout)
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val activityView: ShoppingCartActivitiesView = rootView.findViewById(ShoppingCartViewIds.item_activity_view)
    private val couponExclusionView: CouponExclusionView = rootView.findViewById(ShoppingCartViewIds.exclude_cytero)
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val giftView: ShoppingCartSalePageGiftViewV2 = rootView.findViewById(ShoppingCartViewIds.item_gift_view)
    private val saleItemLayout: RelativeLayout = rootView.findViewById(ShoppingCartViewIds.root_layout)
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val productTagView: ProductTagView = rootView.findViewById(ShoppingCartViewIds.item_product_tag_view)
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val unPurchaseExtraLayout: LinearLayout = rootView.findViewById(ShoppingCartViewIds.item_un_purchase_extra_layout)
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val unPurchaseExtraThresholdText: TextView = rootView.findViewById(ShoppingCartViewIds.un_purchase_extra_threshold_text)
    /**
     * Assigned at the start of each bind; the regular-purchase callbacks read this field when they
     * fire, so they reach the listener of the latest bind, and reading it before any bind throws.
     */
    private lateinit var listener: CouponTabItem.Listener

    /**
     * Set only when updateProductTags finds at least one tag; if a later call finds none this
     * keeps the previous list, and before any non-empty call reading it throws.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    lateinit var productTags: List<String>
        private set

    /**
     * The hint color is set once here by passing the regular red through the theme manager; bind
     * never changes it.
     */
    init {
        paymentDiscountHintView.setTextColor(
            ThemeManager.getInstance().getThemedColor(
            context.resources.getColor(ColorRes.cms_color_regularRed, null)
        ))
    }

    /**
     * Clears the exclusion view and adds at most one note. A used promo code on a mutually
     * exclusive sale page wins and returns early. Otherwise, only when the wrapper has a CyteRo,
     * the first matching branch picks the note: e.g. amount 0 on a purchase-extra page shows the
     * purchase-extra note even if isExcludeCyteRoByPromotion is true, because that check comes
     * later. A negative amount can only reach the purchase-extra or exclude-discount note.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun bindCouponExclusion(wrapper: SalePageWrapper) {
        couponExclusionView.removeAllViews()

        val isPromoCodeUsed = wrapper.isPromoCodeUsed
        val salePage = wrapper.salePage

        if (isPromoCodeUsed && salePage.isPromotionMutuallyExclusive) {
            couponExclusionView.addView(couponExclusionView.createExcludeItemView(couponExclusionView.salePageUsePromoCodeNotPromotion))
            return
        }

        if (wrapper.hasCyteRo()) {
            val cytero = wrapper.cyteRoAmount
            if (cytero > 0 && salePage.isExcludePromotionByCyteRo) {
                couponExclusionView.addView(couponExclusionView.createExcludeItemView(couponExclusionView.salePageUseCyteRoNotPromotion))
            } else if (salePage.getIsPurchaseExtra() || salePage.getIsExcludeCyteRoDiscount()) {
                couponExclusionView.addView(couponExclusionView.createExcludeItemView(couponExclusionView.productPlusExcludeCyteRoDiscountString))
            } else if (cytero == 0L && salePage.isExcludeCyteRoByPromotion) {
                couponExclusionView.addView(couponExclusionView.createExcludeItemView(couponExclusionView.salePageUsePromotionNoCyteRo))
            } else if (cytero > 0 && !salePage.isApplicableSelectedCyteRo) {
                couponExclusionView.addView(couponExclusionView.createExcludeItemView(couponExclusionView.productPlusExcludeCyteRoDiscountSelected))
            }
        }
    }

    /**
     * Rebuilds the whole row for one wrapper. Codes not handled below leave the picture overlay as
     * it was and skip the detail branch, but the regular-purchase, gift, promotion and click steps
     * still run.
     */
    fun bind(wrapper: SalePageWrapper, listener: CouponTabItem.Listener, maskType: Int) {
        // Detaches rootView from the previous bind so the addView at the end leaves exactly one
        // copy attached.
        removeAllViews()

        this.listener = listener

        // The picture's content view is detached here and re-added once the mask is configured.
        pictureView.removeAllViews()

        // The loaded address is "https:" followed by picUrl exactly as stored.
        ImageLoader.get(pictureView.contentView.context).load(
            pictureView.imageView,
            "https:" + wrapper.salePage.picUrl
        )
        // Each branch sets only the mask views it names: e.g. code 4 shows maskView but leaves
        // subMaskView as a previous bind left it.
        when (maskType) {
            3 -> {
                pictureView.maskView.visibility = View.GONE
                pictureView.subMaskView.visibility = View.GONE
            }
            // sold out
            4 -> {
                pictureView.maskView.visibility = View.VISIBLE
                StoreDetailSectionBinding.applyMaskStyle(pictureView.maskText)
            }
            // pre-order, custom made
            5, 6 -> {
                pictureView.maskView.visibility = View.GONE
                pictureView.subMaskView.visibility = View.VISIBLE
                if (maskType == 5) {
                    pictureView.subMaskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.shoppingcart_salepage_pre_order)
                } else {
                    pictureView.subMaskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.shoppingcart_salepage_custom_made)
                }
            }
            // un-purchased extra item
            17 -> {
                pictureView.maskView.visibility = View.VISIBLE
                pictureView.maskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.shoppingcart_unpurchase_extra_mask_text)
            }
            // unmapped shipping type
            7 -> {
                pictureView.maskView.visibility = View.VISIBLE
                pictureView.maskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.shoppingcart_unmappint_next_checkout)
            }
            // non-retail item in the same cart
            29 -> {
                pictureView.maskView.visibility = View.VISIBLE
                pictureView.maskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.shoppingcart_unmappint_next_checkout)
            }
            // no available checkout period
            27 -> {
                pictureView.maskView.visibility = View.VISIBLE
                pictureView.maskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.checkout_mask_no_available_checkout_period)
            }
            // can't ship
            28 -> {
                pictureView.maskView.visibility = View.VISIBLE
                pictureView.maskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.checkout_mask_cant_shipping)
            }
            // points insufficient
            25 -> {
                pictureView.maskView.visibility = View.VISIBLE
                pictureView.maskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.checkout_mask_points_is_insufficient)
            }
            // regular order
            20 -> {
                pictureView.maskView.visibility = View.GONE
                pictureView.subMaskView.visibility = View.VISIBLE
                pictureView.subMaskText.text = pictureView.contentView.context.getString(ShoppingCartStringIds.shoppingcart_salepage_regular_order)
            }
            // partial pickup
            22 -> {
                pictureView.maskView.visibility = View.GONE
                pictureView.subMaskView.visibility = View.VISIBLE
                pictureView.subMaskText.setText(ShoppingCartStringIds.shoppingcart_salepage_partial_pickup)
            }
        }
        // Re-attaches the content view removed above, after the mask is set.
        pictureView.addView(pictureView.contentView)

        val salePage = wrapper.salePage

        titleView.text = salePage.getTitle()

        skuView.setText(salePage.getSKUPropertyDisplay())
        // Second pass over the same code: 3, 5, 6, 20 and 22 are the purchasable states with
        // price, discount and an active stepper; 17 and 25 show the quantity with an extra line
        // below it; 4, 7, 27, 28 and 29 recolor the title and show a hint in place of the SKU.
        when (maskType) {
            3, 5, 20, 22, 6 -> {
                skuView.visibility = View.VISIBLE
                paymentView.setTextColor(
                    ThemeManager.getInstance().getThemedColor(
                    ContextCompat.getColor(this.context, ColorRes.cms_color_regularRed)
                ))
                // Runs before the price text is set; it only touches discountView and
                // paymentDiscountHintView.
                setPaymentDiscountHint(wrapper)
                paymentView.visibility = View.VISIBLE
                soldOutView.visibility = View.INVISIBLE

                // A missing pair or missing price falls back to 0 points and a zero amount, e.g.
                // pairsPoints 500 with a null pairsPrice formats as 500 points plus zero.
                if (salePage.isPointsPayPair()) {
                    var points = 0
                    salePage.pointsPayPair?.let {
                        points = it.pairsPoints
                    }
                    var price: BigDecimal? = BigDecimal.ZERO
                    salePage.pointsPayPair?.let {
                        price = it.pairsPrice
                    }
                    paymentView.text = PointsFormatter.format(points, context.getString(CmsStringRes.points), price ?: BigDecimal.ZERO)
                } else {
                    // prefixSymbol is switched on before toString so the currency symbol leads the
                    // amount.
                    paymentView.text = PriceFormatter.of(salePage.getTotalPayment()).apply { prefixSymbol = true }.toString()
                }
                qtyNumberView.text = wrapper.getQuantity().toString()

                bindCouponExclusion(wrapper)

                // Only equality with getQtyLimit gives the increase button the disabled colors;
                // isEnabled is not changed here and both click listeners below are attached in
                // every case of this branch.
                if (wrapper.getQuantity() == salePage.getQtyLimit()) {
                    ButtonColorUtils.setButtonColors(skuIncreaseButton, shoppingCartQtyBtnDisableColor, shoppingCartQtyBtnDisableColor)
                } else {
                    ButtonColorUtils.setButtonColors(skuIncreaseButton, shoppingCartQtyBtnEnableColor, shoppingCartQtyBtnEnableColor)
                }
                // A quantity of 1 or less gets the disabled reduce colors, e.g. 1 greys reduce
                // while 2 does not.
                if (wrapper.getQuantity() > 1) {
                    ButtonColorUtils.setButtonColors(skuReduceButton, shoppingCartQtyBtnEnableColor, shoppingCartQtyBtnEnableColor)
                } else {
                    ButtonColorUtils.setButtonColors(skuReduceButton, shoppingCartQtyBtnDisableColor, shoppingCartQtyBtnDisableColor)
                }
                skuIncreaseButton.setOnClickListener(QtyIncreaseClickListener(this, wrapper))
                skuReduceButton.setOnClickListener(QtyReduceClickListener(this, wrapper))
                // update ProductTags
                updateProductTags(wrapper)
            }
            // No payment text, discount or click listener is set here; the stepper only gets the
            // disabled colors and the threshold amount, with its currency symbol, is formatted
            // into the hint template.
            17 -> {
                skuView.visibility = View.VISIBLE
                couponExclusionView.removeAllViews()
                soldOutView.visibility = View.INVISIBLE

                qtyNumberView.text = wrapper.getQuantity().toString()

                disableQtyButtons()
                updateProductTags(wrapper)

                unPurchaseExtraLayout.visibility = View.VISIBLE
                val formatString = context.getString(ShoppingCartStringIds.shoppingcart_salepage_item_un_purchase_extra_text)
                unPurchaseExtraThresholdText.text = String.format(formatString, PriceFormatter.of(salePage.getPurchaseExtraAmountThreshold()).apply { prefixSymbol = true }.toString())
            }
            // The inner when picks the quantity and hint text per code; the shared steps after it
            // apply to all five codes.
            4, 7, 27, 28, 29 -> {
                when (maskType) {
                    4 -> {
                        // Sold out replaces the quantity number with fixed text instead of the
                        // wrapper's quantity.
                        qtyNumberView.text = context.getString(ShoppingCartStringIds.shoppingcart_sold_out_qty_number)
                        soldOutView.text = context.getString(ShoppingCartStringIds.shoppingcart_soldout_salepage_hint)
                    }
                    7 -> {
                        qtyNumberView.text = wrapper.getQuantity().toString()
                        // The cast requires callers to pass an UnmappingSalePageWrapper with code
                        // 7; any other wrapper type throws ClassCastException.
                        val shippingTypeName = (wrapper as UnmappingSalePageWrapper).shippingTypeName
                        // An empty name uses the generic unmapped-shipping text instead of
                        // formatting a blank name into the hint.
                        if ("" == shippingTypeName) {
                            soldOutView.setText(ShoppingCartStringIds.un_mapping_shipping_type)
                        } else {
                            val hintText = context.getString(ShoppingCartStringIds.shoppingcart_unmapping_salepage_hint)
                            soldOutView.text = String.format(hintText, shippingTypeName)
                        }
                    }
                    27 -> {
                        qtyNumberView.text = wrapper.getQuantity().toString()
                        soldOutView.text = context.getString(ShoppingCartStringIds.shoppingcart_no_available_checkout_period_salepage_hint)
                    }
                    28 -> {
                        qtyNumberView.text = wrapper.getQuantity().toString()
                        // As with code 7, code 28 needs an UnmappingShippingWrapper for this cast.
                        soldOutView.text = context.getString(ShoppingCartStringIds.shoppingcart_unmapping_shipping_hint, (wrapper as UnmappingShippingWrapper).shippingTypeName)
                    }
                    29 -> {
                        qtyNumberView.text = wrapper.getQuantity().toString()
                        // The hint's argument is the service config passed through
                        // BankNameFormatter.
                        soldOutView.text = context.getString(
                            StringRes2.shoppingcart_non_retail_same_cart_hint,
                            BankNameFormatter.format(ServiceConfigProvider.getInstance(context).getConfig())
                        )
                    }
                }

                titleView.setTextColor(ContextCompat.getColor(context, ShoppingCartColorRes.shoppingcart_sold_out_salepage_title))
                // INVISIBLE rather than GONE keeps the SKU line's space in the layout.
                skuView.visibility = View.INVISIBLE
                soldOutView.visibility = View.VISIBLE

                updateProductTags(wrapper)

                disableQtyButtons()

                // Unlike codes 17 and 25, these blocked states still get coupon-exclusion notes.
                bindCouponExclusion(wrapper)
            }
            // Payment text is set only for points-pay pages, so on other pages paymentView keeps
            // the text of a previous bind. Only the reduce listener is attached here; no increase
            // listener is set.
            25 -> {
                paymentView.setTextColor(ContextCompat.getColor(context, ColorRes.cms_color_black_40))
                paymentView.visibility = View.VISIBLE

                if (salePage.isPointsPayPair()) {
                    var points = 0
                    salePage.pointsPayPair?.let {
                        points = it.pairsPoints
                    }
                    var price: BigDecimal? = BigDecimal.ZERO
                    salePage.pointsPayPair?.let {
                        price = it.pairsPrice
                    }

                    paymentView.text = PointsFormatter.format(points, context.getString(CmsStringRes.points), price ?: BigDecimal.ZERO)
                }
                skuView.visibility = View.VISIBLE
                couponExclusionView.removeAllViews()
                soldOutView.visibility = View.INVISIBLE

                qtyNumberView.text = wrapper.getQuantity().toString()

                skuReduceButton.setOnClickListener(QtyReduceClickListener(this, wrapper))

                // Increase is both disabled and given the disabled colors; the reduce colors
                // follow the same quantity > 1 rule as the purchasable branch.
                skuIncreaseButton.isEnabled = false
                ButtonColorUtils.setButtonColors(skuIncreaseButton, shoppingCartQtyBtnDisableColor, shoppingCartQtyBtnDisableColor)
                if (wrapper.getQuantity() > 1) {
                    skuReduceButton.isEnabled = true
                    ButtonColorUtils.setButtonColors(skuReduceButton, shoppingCartQtyBtnEnableColor, shoppingCartQtyBtnEnableColor)
                } else {
                    skuReduceButton.isEnabled = true
                    ButtonColorUtils.setButtonColors(skuReduceButton, shoppingCartQtyBtnDisableColor, shoppingCartQtyBtnDisableColor)
                }

                updateProductTags(wrapper)

                // The threshold text view is reused for the points-insufficient wording instead of
                // an amount.
                unPurchaseExtraLayout.visibility = View.VISIBLE
                unPurchaseExtraThresholdText.text = context.getString(ShoppingCartStringIds.checkout_points_insufficient_wording)
            }
            else -> {}
        }

        // The regular-delivery section needs all three: a RegularOrder shipping type def, the
        // Regular buy type, and any mask other than sold out.
        if ("RegularOrder" == salePage.getSaleProductShippingTypeDef() &&
            wrapper.buyOption.buyType == BuyTypeOption.Regular &&
            maskType != 4) {
            regularPurchaseView.visibility = View.VISIBLE
            regularPurchaseView.setupData(wrapper)
            // Both lambdas read listener when they fire, not when they are set, so they follow the
            // latest bind.
            regularPurchaseView.setOnSetTimesListener {
                this@SalePageItemView.listener.onMaxDeliveryCountSelected(it)
            }
            regularPurchaseView.setOnSetPeriodListener {
                this@SalePageItemView.listener.onDeliveryPeriodSelected(it)
            }
            setViewTreeEnabled(regularPurchaseView, true)
            // Only a RegularOrderWrapper leaves the section interactive; any other wrapper shows
            // it with every nested control disabled.
            if (wrapper is RegularOrderWrapper) {
                setViewTreeEnabled(regularPurchaseView, true)
            } else {
                setViewTreeEnabled(regularPurchaseView, false)
            }
        } else {
            regularPurchaseView.visibility = View.GONE
        }

        // A null or empty gift list hides the gift view; otherwise the list is handed to
        // setupGiftView.
        if (wrapper.getGiftList() == null || wrapper.getGiftList().isEmpty()) {
            giftView.visibility = View.GONE
        } else {
            giftView.visibility = View.VISIBLE
            giftView.setupGiftView(wrapper.getGiftList())
        }

        if (wrapper.getPromotionList() == null || wrapper.getPromotionList().isEmpty()) {
            activityView.visibility = View.GONE
        } else {
            activityView.visibility = View.VISIBLE
            val isPromotionMutuallyExclusive = salePage.isPromotionMutuallyExclusive
            val promotions = wrapper.getPromotionList()
            // Captured once so every promotion item built below gets the listener of this bind.
            val currentListener = this.listener
            activityView.removeAllViews()
            // Splits the list into matched and unmatched while keeping the incoming order inside
            // each group, e.g. [A unmatched, B matched, C matched] is passed to addPromotions as
            // B, C first, then A.
            val matchedPromotions = ArrayList<SalePagePromotionList>()
            val unmatchedPromotions = ArrayList<SalePagePromotionList>()
            // Each bind starts with a new empty promotionList before addPromotions runs.
            activityView.promotionList = ArrayList()
            // condition-matched promotions are listed first
            for (promotion in promotions) {
                if (promotion.getIsConditionMatched()) {
                    matchedPromotions.add(promotion)
                } else {
                    unmatchedPromotions.add(promotion)
                }
            }
            activityView.addPromotions(matchedPromotions)
            activityView.addPromotions(unmatchedPromotions)
            // One item view per entry: its content layout is inflated with no parent, the state,
            // title and root fields are taken from it, and it is added to the item view before
            // setup receives the exclusivity flag, the promotion and the listener.
            for (promotion in activityView.promotionList) {
                val itemView = ShoppingCartActivityItemView(activityView.context)
                val contentView = LayoutInflater.from(itemView.context).inflate(LayoutIds.shoppingcart_activities_view_layout, null)
                itemView.contentView = contentView
                itemView.stateText = contentView.findViewById(ShoppingCartViewIds.item_activity_state)
                itemView.titleText = contentView.findViewById(ShoppingCartViewIds.item_activity_title)
                itemView.rootLayout = contentView.findViewById(ShoppingCartViewIds.activity_root_layout)
                itemView.addView(contentView)
                itemView.setup(isPromotionMutuallyExclusive, promotion, currentListener)
                activityView.addView(itemView)
            }
        }

        // Both click listeners receive this view and the current wrapper, so clicks act on the
        // item of the latest bind.
        cancelButton.setOnClickListener(LocationClickListener(1, this, wrapper))
        saleItemLayout.setOnClickListener(SaleItemClickListener(this, 1, wrapper))
        // Attached last, after every child has been filled.
        addView(rootView)
    }

    /**
     * Builds tags in a fixed order: reward points, points pay, app-only, exclusive, purchase
     * extra, bookable pickup date, virtual product type. Each test is independent, so e.g. a
     * points-pay purchase-extra page gets [points pay, purchase extra].
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateProductTags(wrapper: SalePageWrapper) {
        val tags: ArrayList<String> = ArrayList()
        if (wrapper.isRewardPoints) {
            tags.add(context.getString(StringRes2.product_tags_reward_points_promotion))
        }
        if (wrapper.salePage.isPointsPayPair()) {
            tags.add(context.getString(StringRes2.product_tags_points_pay))
        }
        // A non-null wrapper value wins even when false: wrapper false with sale page true adds no
        // tag; the sale page value is used only when the wrapper's is null.
        if ((wrapper.appOnlyPromotion ?: wrapper.salePage.appOnlyPromotion) == true) {
            tags.add(context.getString(StringRes2.product_tags_app_only_promotion))
        }
        if (SalePageKindDef.Exclusive == SalePageKindDef.from(wrapper.salePage.getSalePageKindDef())) {
            tags.add(context.getString(StringRes2.product_tag_exclusives))
        }
        if (wrapper.salePage.getIsPurchaseExtra()) {
            tags.add(context.getString(StringRes2.product_tag_purchase_extra))
        }
        // Retail store sale pages never get the pickup-date tag, even with booking enabled.
        if (wrapper.salePage.isEnableBookingPickupDate && !wrapper.salePage.isRetailStoreSalePage) {
            tags.add(context.getString(StringRes2.product_tag_can_book_pickup_date))
        }

        // Only the first delivery type is checked; an empty list or missing type def passes an
        // empty string to fromTypeDef.
        val shippingType = ShoppingCartRetailStoreSelectorCallback.fromTypeDef(wrapper.salePage.getDeliveryTypeList().firstOrNull()?.shippingProfileTypeDef.orEmpty())
        if (shippingType == ShoppingCartRetailStoreSelectorCallback.DigitalDelivery && wrapper.salePage.isVirtualProduct()) {
            // An unknown display type def gives null and no tag; the helper's text is added only
            // when non-null.
            val virtualProductType = VirtualProductDisplayType.fromTypeDef(wrapper.salePage.getVirtualProductDisplayTypeDef())
            val virtualProductTypeString = virtualProductType?.let {
                VirtualProductTextHelper.getText(virtualProductType, context)
            }
            if (virtualProductTypeString != null) {
                tags.add(virtualProductTypeString)
            }
        }

        // With no tags the view is hidden but productTags is left unchanged.
        if (tags.isEmpty()) {
            productTagView.visibility = View.GONE
        } else {
            productTags = tags
            productTagView.setTags(tags)
            productTagView.visibility = View.VISIBLE
        }
    }

    /**
     * Changes only colors through ButtonColorUtils; isEnabled and click listeners set by an
     * earlier bind stay as they were.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun disableQtyButtons() {
        ButtonColorUtils.setButtonColors(skuReduceButton, shoppingCartQtyBtnDisableColor, shoppingCartQtyBtnDisableColor)
        ButtonColorUtils.setButtonColors(skuIncreaseButton, shoppingCartQtyBtnDisableColor, shoppingCartQtyBtnDisableColor)
    }

    /**
     * Read-only access to private children, exposed for tests.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val payment: TextView
        get() = paymentView

    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val paymentDiscountHint: TextView
        get() = paymentDiscountHintView

    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val qtyNumber: TextView
        get() = qtyNumberView

    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val regularPurchaseLayout: View
        get() = regularPurchaseView

    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val skuIncreaseBtn: ImageButton
        get() = skuIncreaseButton

    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val skuReduceBtn: ImageButton
        get() = skuReduceButton

    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val soldOutTxt: TextView
        get() = soldOutView

    /**
     * Resolved from resources on every read rather than cached.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val shoppingCartQtyBtnDisableColor: Int
        get() = ContextCompat.getColor(context, ShoppingCartColorRes.shoppingcart_qty_btn_disable)

    @get:VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val shoppingCartQtyBtnEnableColor: Int
        get() = ContextCompat.getColor(context, ShoppingCartColorRes.shoppingcart_qty_btn_enable)

    /**
     * Replaces the picture view reference only; the new view is not added to this layout, and bind
     * uses it from then on.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setMaskView(mask: MaskImageViewV2) {
        pictureView = mask
    }

    /**
     * Shows the saved-amount line when the total discount is non-null and numerically non-zero;
     * compareTo treats 0.00 as zero where equals would not. Points-pay pages hide the extra hint,
     * other discounted pages show it, and no discount hides both.
     */
    @VisibleForTesting
    fun setPaymentDiscountHint(wrapper: SalePageWrapper) {
        val salePage = wrapper.salePage
        val hasDiscount = salePage.getTotalDiscount().let { it != null && it.compareTo(BigDecimal.ZERO) != 0 }

        if (hasDiscount && salePage.isPointsPayPair()) {
            discountView.visibility = View.VISIBLE
            paymentDiscountHintView.visibility = View.GONE
            // The discount is formatted unhighlighted, marked as a discount, with the currency
            // symbol first, then placed into the save-discount template.
            discountView.text = context.getString(ShoppingCartStringIds.shoppingcart_item_save_discount,
                PriceFormatter.of(salePage.getTotalDiscount()).apply {
                    isHighlighted = false
                    isDiscount = true
                    prefixSymbol = true
                }.toString())
        } else if (hasDiscount) {
            discountView.visibility = View.VISIBLE
            paymentDiscountHintView.visibility = View.VISIBLE
            discountView.text = context.getString(ShoppingCartStringIds.shoppingcart_item_save_discount,
                PriceFormatter.of(salePage.getTotalDiscount()).apply {
                    isHighlighted = false
                    isDiscount = true
                    prefixSymbol = true
                }.toString()
            )
        } else {
            discountView.visibility = View.GONE
            paymentDiscountHintView.visibility = View.GONE
        }
    }
}
