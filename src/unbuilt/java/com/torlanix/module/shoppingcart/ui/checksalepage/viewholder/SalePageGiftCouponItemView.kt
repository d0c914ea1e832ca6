package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import commonres.DrawableRes2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import textutil.UrlBuilder

import com.torlanix.module.shoppingcart.ui.checksalepage.CouponTabItem

import cartactions.CartActionClickListener

import giftcoupon.SalePageWrapper
import giftcoupon.UnmappingCancelClickListener
import giftcoupon.UnmappingItemClickListener
import giftcoupon.UnmappingSalePageWrapper

import itemactions.ItemActionClickListener

import viewtools.ImageLoader
import viewtools.ViewBinder

import lazyview.LazyViewModel

import shoppingcartres.LayoutIds
import shoppingcartres.ShoppingCartStringIds
import shoppingcartres.ShoppingCartViewIds

import cmsres.ColorRes

import pricing.PriceFormat

import theme.ThemeManager

/**
 * Shows one gift coupon sale page row in one of two states: unmapped, with a hint and a mask over
 * the image, or regular, with a struck-through price.
 */
@StabilityInferred(parameters = 0)
class SalePageGiftCouponItemView(context: Context, attr: AttributeSet) : ConstraintLayout(context, attr) {

    init {
        // Inflated into this view before any binding is read, because the lazy bindings look their
        // ids up inside this view.
        inflate(context, LayoutIds.shoppingcart_salepage_giftcouponitem_view, this)
    }

    /**
     * Each binding is resolved on first access through the matching getter below.
     */
    private val productImageBinding: LazyViewModel<ImageView> = ViewBinder.bindView(ShoppingCartViewIds.productImage, this)
    private val productImageMaskBinding: LazyViewModel<View> = ViewBinder.bindView(ShoppingCartViewIds.productImageMask, this)
    private val productImageMaskTextBinding: LazyViewModel<TextView> = ViewBinder.bindView(ShoppingCartViewIds.productImageMaskText, this)
    private val qtyTextBinding: LazyViewModel<TextView> = ViewBinder.bindView(ShoppingCartViewIds.qtyText, this)
    private val titleTextBinding: LazyViewModel<TextView> = ViewBinder.bindView(ShoppingCartViewIds.titleText, this)
    private val hintTextBinding: LazyViewModel<TextView> = ViewBinder.bindView(ShoppingCartViewIds.hintText, this)
    private val cancelButtonBinding: LazyViewModel<ImageButton> = ViewBinder.bindView(ShoppingCartViewIds.cancelButton, this)
    private val paymentTextBinding: LazyViewModel<TextView> = ViewBinder.bindView(ShoppingCartViewIds.item_payment, this)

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

    var onItemClickListener: CouponTabItem.OnItemClickListener? = null

    /**
     * Unmapped state: shows the reason hint and masks the image, and hides the price row.
     */
    fun setupUnMappingView(wrapper: UnmappingSalePageWrapper) {
        qtyText.text = context.getString(ShoppingCartStringIds.shopping_cart_exchange_gift_coupon, wrapper.salePage.qty.toString())

        val salePage = wrapper.salePage

        titleText.text = salePage.title

        hintText.visibility = View.VISIBLE
        hintText.text =
            context.getString(ShoppingCartStringIds.shoppingcart_unmapping_salepage_hint, wrapper.reason)

        paymentText.visibility = View.GONE

        // Throws if the picture URL is null; an empty URL shows the no-data drawable instead.
        val picUrl = salePage.picUrl!!
        if (picUrl.isEmpty()) {
            productImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes2.ic_cms_nodata))
        } else {
            // Adds the scheme through UrlBuilder, while the regular state joins it with plain
            // string concatenation.
            val url = UrlBuilder.build("https:", picUrl)
            ImageLoader.with(context).load(productImage, url)
        }

        productImageMask.visibility = View.VISIBLE
        productImageMaskText.visibility = View.VISIBLE
        productImageMaskText.text = context.getString(ShoppingCartStringIds.shoppingcart_unmappint_next_checkout)

        // Both states set the same views, so whichever setup ran last decides the visible state
        // when the view is reused.
        cancelButton.setOnClickListener(UnmappingCancelClickListener(this, wrapper))

        setOnClickListener(UnmappingItemClickListener(this, wrapper))
    }

    /**
     * Regular state: the price is shown struck through in the theme color, and the mask and hint
     * are made invisible while keeping their layout space.
     */
    fun setupView(wrapper: SalePageWrapper) {
        qtyText.text = context.getString(ShoppingCartStringIds.shopping_cart_exchange_gift_coupon, wrapper.salePage.qty.toString())

        val salePage = wrapper.salePage

        titleText.text = salePage.title

        hintText.visibility = View.INVISIBLE

        // For example, a price of 100 is formatted and shown with a strike-through line.
        paymentText.text = PriceFormat.Builder.of(salePage.price)
            .apply { strikeThrough = true }.toString()

        paymentText.setTextColor(
            ThemeManager.instance().themeColor(
                resources.getColor(
                    ColorRes.cms_color_regularRed
                )
            )
        )

        val picUrl = salePage.picUrl!!
        if (picUrl.isEmpty()) {
            productImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes2.ic_cms_nodata))
        } else {
            ImageLoader.with(context).load(productImage, "https:$picUrl")
        }

        productImageMask.visibility = View.INVISIBLE
        productImageMaskText.visibility = View.INVISIBLE

        // The action codes passed here tell the cancel action apart from a tap on the whole item.
        cancelButton.setOnClickListener(CartActionClickListener(3, this, wrapper))
        setOnClickListener(ItemActionClickListener(1, this, wrapper))
    }

}
