/*
 * Shows credit card brand icons either in fixed rows of a given width or, when the row count is
 * zero or less, in one wrapping flexbox. setBrands first clears whatever an earlier call built. It
 * then hands each known brand and its list position to addIcon. addIcon picks or creates the
 * parent container and adds a 24dp icon with a 4dp end gap. The row list and the lazily added
 * flexbox are the state both methods share.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import app.theme.dpToPx
import com.torlanix.R

class CreditCardBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(
    context, attrs, 0
) {

    init {
        orientation = VERTICAL
    }

    /**
     * Rows in creation order. With rowIconCount n, row r holds the icons at positions r*n up to
     * r*n+n-1.
     */
    private val rows = arrayListOf<LinearLayout>()

    /**
     * Built and added as a child only on first access. Because setBrands clears it on every call,
     * it is added, empty, even when rows are used.
     */
    private val flexLayout: FlexboxLayout by lazy {
        FlexboxLayout(context).also { layout ->
            layout.alignItems = AlignItems.CENTER
            layout.justifyContent = JustifyContent.FLEX_END
            layout.flexDirection = FlexDirection.ROW
            layout.flexWrap = FlexWrap.WRAP
            addView(layout)
        }
    }

    @Suppress("MagicNumber")
    fun addIcon(index: Int, size: Int, rowIconCount: Int, @DrawableRes iconRedId: Int) {
        val parentViewGroup = if (rowIconCount > 0) {
            // Example: with rowIconCount 3, index 4 maps to row 1. A new row is created and
            // appended when fewer rows exist than that index needs.
            val rowIndex = index / rowIconCount
            if (rows.size < (rowIndex + 1)) {
                LinearLayout(context).apply {
                    this.orientation = HORIZONTAL
                    this.gravity = Gravity.END
                    this@CreditCardBrandView.addView(this)
                    rows.add(this)
                }
            }
            rows[rowIndex]
        } else {
            flexLayout
        }
        ImageView(context).apply {
            setImageResource(iconRedId)
            val lp = ViewGroup.MarginLayoutParams(
                24f.dpToPx(context.resources.displayMetrics),
                24f.dpToPx(context.resources.displayMetrics),
            )
            // The end gap goes on every icon except the last in a row and the last overall; in
            // flex mode every icon gets it. Example: rowIconCount 3 and size 5 give indices 0, 1
            // and 3 the gap. Index 2 (row end) and index 4 (last) get none.
            if (rowIconCount <= 0 || (index % rowIconCount) != (rowIconCount - 1) && index != (size - 1)) {
                lp.setMarginEnd(4f.dpToPx(context.resources.displayMetrics))
            }
            layoutParams = lp
            parentViewGroup.addView(this)
        }
    }

    fun setBrands(rowIconCount: Int, brands: List<CreditCardBrand>) {
        // Removes the rows and flex icons built before, so repeated calls replace the icons
        // instead of appending to them.
        rows.forEach {
            it.removeAllViews()
            this.removeView(it)
        }
        rows.clear()
        flexLayout.removeAllViews()
        // The full brand count, including brands skipped below, so the last-icon check in addIcon
        // refers to the last list position.
        val size = brands.size
        brands.forEachIndexed { index, brand ->
            when (brand) {
                CreditCardBrand.AMEX -> {
                    addIcon(index, size, rowIconCount, R.drawable.icon_creditcard_brand_ae)
                }
                CreditCardBrand.JCB -> {
                    addIcon(index,size, rowIconCount, R.drawable.icon_creditcard_brand_jcb)
                }
                CreditCardBrand.MasterCard -> {
                    addIcon(index,size, rowIconCount, R.drawable.icon_creditcard_brand_master)
                }
                CreditCardBrand.UnionPay -> {
                    addIcon(index,size, rowIconCount, R.drawable.icon_creditcard_brand_union)
                }
                CreditCardBrand.Visa -> {
                    addIcon(index,size, rowIconCount, R.drawable.icon_creditcard_brand_visa)
                }
                else -> {
                    // not handle
                }
            }
        }
    }
}
