/*
 * Empty constraint layout view, inflatable from XML with attributes and default style attribute
 * zero.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class CouponCodeBanner @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

}
