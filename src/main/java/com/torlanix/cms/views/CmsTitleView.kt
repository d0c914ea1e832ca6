/*
 * Shows a CMS title in a RelativeLayout, and setupCmsTitle drives every setting from one CmsTitle.
 * It sets visibility and text, a font size chosen by heading, the text color, padding from the
 * spacing info, the alignment and the background. Default padding is 10dp on the sides, 20dp on
 * top and 5dp at the bottom. With "custom" spacing, nonzero values are read as percentages of the
 * screen width for the sides and the screen height for the top.
 */
package com.torlanix.cms.views

import app.core.ShopApp
import com.torlanix.R
import a6.Heading
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.torlanix.data.model.cms.model.data.CmsTitle
import f4.bindView
import java.util.Locale
import x4.DimensionUtils

@StabilityInferred(parameters = 0)
class CmsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : RelativeLayout(context, attrs, defStyleAttrs) {

    private val titleTextView: Lazy<TextView> = bindView(R.id.cms_item_view_title, this)

    private val titleView: TextView get() = titleTextView.value

    init {
        inflate(getContext(), R.layout.cms_item_view_title, this)
    }

    private fun setTitleHeading(heading: String?) {
        // H1 maps to 17sp, H2 to 15sp, H3 to 13sp, and any other or null heading to 15sp. The size
        // is turned into pixels and set with the pixel unit.
        val fontSizeSp = if (heading == Heading.H1.value) {
            17f
        } else if (heading == Heading.H2.value) {
            15f
        } else if (heading == Heading.H3.value) {
            13f
        } else {
            15f
        }
        val fontSizePx = DimensionUtils.spToPx(fontSizeSp, ShopApp.context.resources.displayMetrics)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx)
    }

    private fun setTitleColor(color: String?) {
        if (color.isNullOrBlank()) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.cms_text_default_color))
        } else {
            titleView.setTextColor(Color.parseColor(color))
        }
    }

    private fun setTitleBgColor(color: String?) {
        if (color.isNullOrBlank()) {
            // The background is set on the whole layout, not only on the title text.
            setBackgroundColor(ContextCompat.getColor(context, R.color.cms_color_white))
        } else {
            setBackgroundColor(Color.parseColor(color))
        }
    }

    private fun setTitleAlign(align: String?) {
        // New layout params replace the previous ones each call, so align rules from an earlier
        // setup do not build up.
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Alignment values are matched in lower case here. The center-padding check in
        // setupCmsTitle also matches align in lower case.
        when (align?.lowercase(Locale.getDefault())) {
            "right" -> {
                layoutParams.addRule(ALIGN_PARENT_RIGHT)
                titleView.gravity = Gravity.RIGHT
            }
            "left" -> {
                layoutParams.addRule(ALIGN_PARENT_LEFT)
                titleView.gravity = Gravity.LEFT
            }
            else -> {
                layoutParams.addRule(CENTER_HORIZONTAL)
                titleView.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        titleView.layoutParams = layoutParams
    }

    fun setupCmsTitle(title: CmsTitle) {
        // Style, padding, alignment and background are applied even when the title is hidden.
        if (title.isHide) {
            titleView.visibility = GONE
        } else {
            titleView.visibility = VISIBLE
            val titleText = title.title
            // A null or empty title shows the default string, but a title of only spaces is shown
            // as it is.
            if (titleText != null && titleText.isNotEmpty()) {
                titleView.text = titleText
            } else {
                titleView.setText(R.string.cms_item_title_default)
            }
        }

        // If textStyle is null, the heading falls back to 15sp and the color to the default text
        // color.
        title.textStyle.let {
            setTitleHeading(it?.heading)
            setTitleColor(it?.color)
        }

        val cmsSpaceInfo = title.cmsSpaceInfo
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels
        val paddingLeft = cmsSpaceInfo?.paddingLeft ?: 0
        val paddingRight = cmsSpaceInfo?.paddingRight ?: 0
        val paddingTop = cmsSpaceInfo?.paddingTop ?: 0
        var finalPaddingLeft = DimensionUtils.dpToPx(10f, context.resources.displayMetrics)
        var finalPaddingRight = DimensionUtils.dpToPx(10f, context.resources.displayMetrics)
        // The bottom padding is always 5dp, and no spacing setting changes it.
        val paddingBottom = DimensionUtils.dpToPx(5f, context.resources.displayMetrics)
        var finalPaddingTop = DimensionUtils.dpToPx(20f, context.resources.displayMetrics)

        // With "custom" spacing, a side of 5 on a 1080px-wide screen gives 5 * 1080 / 100 = 54px,
        // using integer division. A zero side falls back to 8dp instead of the 10dp default.
        if (cmsSpaceInfo?.spacingSetting == "custom") {
            finalPaddingLeft = if (paddingLeft == 0) {
                DimensionUtils.dpToPx(8f, context.resources.displayMetrics)
            } else {
                (paddingLeft * screenWidth) / 100
            }

            finalPaddingRight = if (paddingRight == 0) {
                DimensionUtils.dpToPx(8f, context.resources.displayMetrics)
            } else {
                (paddingRight * screenWidth) / 100
            }

            // Centered text with any nonzero side uses the larger percentage on both sides. For
            // example, left 0 and right 10 on a 1080px screen gives 108px on each side, so the
            // text stays centered.
            if (title.textStyle?.align?.lowercase(Locale.getDefault()) == "center" &&
                (paddingLeft != 0 || paddingRight != 0)
            ) {
                finalPaddingLeft = (paddingLeft.coerceAtLeast(paddingRight) * screenWidth) / 100
                finalPaddingRight = (paddingLeft.coerceAtLeast(paddingRight) * screenWidth) / 100
            }

            // A zero top keeps the 20dp default. For example, 5 on a 2000px-tall screen gives
            // 100px.
            if (paddingTop != 0) {
                finalPaddingTop = (paddingTop * screenHeight) / 100
            }
        }
        titleView.setPadding(
            finalPaddingLeft,
            finalPaddingTop,
            finalPaddingRight,
            paddingBottom
        )
        setTitleAlign(title.textStyle?.align)
        setTitleBgColor(cmsSpaceInfo?.backgroundColor)
    }
}
