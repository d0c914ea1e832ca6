/*
 * Renders one gift-coupon sale page row in one of two modes, chosen by which setup method the
 * caller runs. The normal mode shows a struck-through price. The unmapping mode shows a
 * shipping-type hint and an image mask. The layout is inflated once in init, and each child view
 * is looked up through its lazy binding the first time its getter is read. Both setup methods set
 * text, visibility and click listeners on the same child views.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import com.torlanix.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import android.graphics.Paint
import app.cart.promotion.ShoppingCartAdapter

import cartactions.CartActionClickListener

import app.cart.promotion.SalePageItem
import giftcoupon.UnmappingCancelClickListener
import giftcoupon.UnmappingItemClickListener
import app.cart.salepage.ShippingTypeSalePageItem

import itemactions.ItemActionClickListener

import app.util.ImageLoader
import f4.bindView



import app.price.PriceFormatHelper

import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class SalePageGiftCouponItemView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflate runs
     * before the bindings below are created and the child views exist before any of them is
     * resolved.
     */
    init {
        inflate(context, R.layout.shoppingcart_salepage_giftcouponitem_view, this)
    }

    /**
     * Each binding is a Lazy, so its view lookup happens on first access through the matching
     * getter below, not at construction.
     */
    private val productImageBinding: Lazy<ImageView> = bindView(R.id.productImage, this)
    private val productImageMaskBinding: Lazy<View> = bindView(R.id.productImageMask, this)
    private val productImageMaskTextBinding: Lazy<TextView> = bindView(R.id.productImageMaskText, this)
    private val qtyTextBinding: Lazy<TextView> = bindView(R.id.qtyText, this)
    private val titleTextBinding: Lazy<TextView> = bindView(R.id.titleText, this)
    private val hintTextBinding: Lazy<TextView> = bindView(R.id.hintText, this)
    private val cancelButtonBinding: Lazy<ImageButton> = bindView(R.id.cancelButton, this)
    private val paymentTextBinding: Lazy<TextView> = bindView(R.id.item_payment, this)

    private val cancelButton: ImageButton
        get() = cancelButtonBinding.value
    private val hintText: TextView
        get() = hintTextBinding.value
    private val paymentText: TextView
        get() = paymentTextBinding.value
    private val productImage: ImageView
        get() = productImageBinding.value
    private val productImageMask: View
        get() = productImageMaskBinding.value
    private val productImageMaskText: TextView
        get() = productImageMaskTextBinding.value
    private val qtyText: TextView
        get() = qtyTextBinding.value
    private val titleText: TextView
        get() = titleTextBinding.value

    var onItemClickListener: ShoppingCartAdapter.ShoppingCartAdapterListener? = null

    /**
     * Unmapping mode takes quantity, title and picture from wrapper.salePageList. It shows the
     * hint with the shipping type, removes the price and overlays the image mask with its
     * next-checkout text.
     */
    fun setupUnMappingView(wrapper: ShippingTypeSalePageItem) {
        qtyText.text = context.getString(R.string.shopping_cart_exchange_gift_coupon, wrapper.salePageList.qty.toString())

        val salePage = wrapper.salePageList

        titleText.text = salePage.title

        hintText.visibility = View.VISIBLE
        hintText.text =
            context.getString(R.string.shoppingcart_unmapping_salepage_hint, wrapper.shippingType)

        // GONE rather than INVISIBLE, so the price takes no layout space in this mode.
        paymentText.visibility = View.GONE

        // picUrl must be non-null here, since !! throws on null; an empty string falls back to the
        // no-data drawable.
        val picUrl = salePage.picUrl!!
        if (picUrl.isEmpty()) {
            productImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cms_nodata))
        } else {
            // Only "https:" is prefixed, so picUrl is expected to begin with the "//" of a
            // scheme-relative URL.
            val url = "https:$picUrl"
            ImageLoader.getInstance(context).displayImage(url, productImage)
        }

        productImageMask.visibility = View.VISIBLE
        productImageMaskText.visibility = View.VISIBLE
        productImageMaskText.text = context.getString(R.string.shoppingcart_unmappint_next_checkout)

        cancelButton.setOnClickListener(UnmappingCancelClickListener(this, wrapper))

        setOnClickListener(UnmappingItemClickListener(this, wrapper))
    }

    /**
     * Normal mode takes its data from wrapper.salePageItem. It shows the formatted price struck
     * through, hides the hint while keeping its space, and hides the image mask.
     */
    fun setupView(wrapper: SalePageItem) {
        qtyText.text = context.getString(R.string.shopping_cart_exchange_gift_coupon, wrapper.salePageItem.qty.toString())

        val salePage = wrapper.salePageItem

        titleText.text = salePage.title

        hintText.visibility = View.INVISIBLE
        paymentText.visibility = View.VISIBLE

        paymentText.text = PriceFormatHelper.newFormatter(salePage.price).toString()
        // OR-ing adds strike-through while keeping whatever flags the paint already has.
        paymentText.paintFlags = paymentText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // The regular-red resource color is passed to getMoneyColor, and the color it returns is
        // the one applied to the price.
        paymentText.setTextColor(
            ThemeColorManager.getInstance().getMoneyColor(
                resources.getColor(
                    R.color.cms_color_regularRed
                )
            )
        )

        val picUrl = salePage.picUrl!!
        if (picUrl.isEmpty()) {
            productImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_cms_nodata))
        } else {
            ImageLoader.getInstance(context).displayImage("https:$picUrl", productImage)
        }

        // INVISIBLE hides the mask but keeps its layout space, unlike the GONE used for the price
        // in unmapping mode.
        productImageMask.visibility = View.INVISIBLE
        productImageMaskText.visibility = View.INVISIBLE

        // The numeric first arguments are passed straight to the listener constructors and are not
        // interpreted in this class.
        cancelButton.setOnClickListener(CartActionClickListener(3, this, wrapper))
        setOnClickListener(ItemActionClickListener(1, this, wrapper))
    }

}
