/*
 * The image area of a product card, which binds ImageData into a pager of image URLs with an
 * overflow indicator, an optional cover overlay and a restricted-content mask, and then sets the
 * pager's aspect ratio. setup is the only entry point and returns early when the data equals what
 * is already shown. setOnClickListener gives the same listener to the pager adapter, so taps on
 * the images reach it as well as taps on the view.
 */
package com.torlanix.productcard.view.component.image

import a2.IdRes2
import a2.LayoutRes
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ck.ImagePagerAdapter
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import f4.ViewBinder
import yj.ImageData

/**
 * The main image display part of product card.
 */
@StabilityInferred(parameters = 0)
class ProductCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val root: View = inflate(context, LayoutRes.product_card_image_view, this)

    private val coverView: ProductCardImageCoverView by ViewBinder.bindView(IdRes2.product_card_image_cover, root)
    private val restrictedMask: ConstraintLayout by ViewBinder.bindView(IdRes2.product_card_image_restricted_mask, root)
    private val viewPager: InfinityViewPager by ViewBinder.bindView(IdRes2.product_card_image_pager, root)
    private val indicator: OverflowIndicator by ViewBinder.bindView(IdRes2.product_card_image_pager_indicator, root)
    /**
     * One adapter serves the view for its whole lifetime, and each setup refills it and assigns it
     * to the pager again.
     */
    private val imagePagerAdapter = ImagePagerAdapter()

    /**
     * Holds the last data bound. It is null until the first setup, so the first call always binds.
     */
    private var currentData: ImageData? = null

    fun setup(data: ImageData) {
        // The check uses equals, so an ImageData equal to the current one skips all rebinding,
        // including the cover, the mask and the ratio.
        if (currentData == data) {
            return
        }

        currentData = data

        // setup pager
        imagePagerAdapter.setImages(imageUrls = data.imageUrls)
        // The adapter is assigned again after setImages, and the indicator is then reattached to
        // the same pager.
        viewPager.adapter = imagePagerAdapter
        indicator.attachViewPager(viewPager, false)

        // setup cover
        val cover = data.coverInfo
        if (cover != null) {
            coverView.visibility = View.VISIBLE
            coverView.setup(cover)
        } else {
            coverView.visibility = View.GONE
        }

        // setup restricted mask
        if (data.isRestricted) {
            restrictedMask.visibility = View.VISIBLE
        } else {
            restrictedMask.visibility = View.GONE
        }

        setImageRatio(data.imageRatio)
    }

    /**
     * Sets the pager's width-to-height ratio to 1:ratio. For example, a ratio of 1.5 gives
     * "1:1.5", a pager 1.5 times as tall as it is wide, and no other constraint changes.
     */
    private fun setImageRatio(ratio: Double) {
        ConstraintSet().apply {
            clone(this@ProductCardImageView)
            setDimensionRatio(IdRes2.product_card_image_pager, "1:$ratio")
        }.applyTo(this)
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        imagePagerAdapter.onItemClickListener = onClickListener
    }

}
