/*
 * A text view used as an emphasis tag that takes its text and background tint from theme colors
 * and hides itself when it has nothing to show. The colors are read once, at construction, so a
 * theme change does not reach a tag that already exists.
 */
package com.torlanix.product.ui

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.theme.CmsColorKey as CmsTextKey
import app.theme.ThemeColorManager
import com.torlanix.R

class PromotionPriceTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // This is skipped in the layout preview, so the theme manager is never called there and
        // the view keeps the colors from its XML.
        if (!isInEditMode) {
            val themeManager = ThemeColorManager.getInstance()
            setTextColor(themeManager.getColorOrDefault(CmsTextKey.emphasisTagTextColor.name, R.color.cms_color_white))
            backgroundTintList = ColorStateList.valueOf(
                themeManager.getColorOrDefault(
                    CmsTextKey.emphasisTagBgColor.name,
                    R.color.cms_color_regularRed,
                )
            )
        }
    }

    fun setHideableText(text: String?) {
        // On null or empty input the view is only hidden, and the text it showed before stays set.
        if (text.isNullOrEmpty()) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            this.text = text
        }
    }
}
