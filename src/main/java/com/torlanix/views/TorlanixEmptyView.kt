/*
 * Inflates a fixed layout into itself and offers setters that fill its image, title and subtitle,
 * hook its button, move its content block and show or hide the whole view. The button and the
 * no-connection block are public, so callers can reach them directly.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torlanix.R
import x4.DimensionUtils

/**
 * The empty state of a list: an image, a title, a subtitle and a button, centred unless placed at
 * the top with a margin.
 */
class TorlanixEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * This must stay above the property initializers. Kotlin runs init blocks and initializers in
     * declaration order, so without it the lookups below would find no children and
     * requireViewById would throw.
     */
    init {
        inflate(context, R.layout.torlanix_empty_view, this)
    }

    private val content: View = requireViewById(R.id.empty_view_content)
    private val emptyImage: ImageView = requireViewById(R.id.empty_view_image)
    private val titleText: TextView = requireViewById(R.id.empty_view_title)
    private val subTitleText: TextView = requireViewById(R.id.empty_view_sub_title)
    val emptyButton: TextView = requireViewById(R.id.empty_view_button)
    val noConnectionLayout: View = requireViewById(R.id.empty_view_no_connection)

    fun setEmptyImage(@DrawableRes drawableRes: Int) {
        emptyImage.setImageResource(drawableRes)
    }

    fun setTitle(@StringRes stringRes: Int) {
        titleText.setText(stringRes)
    }

    fun setSubTitle(@StringRes stringRes: Int) {
        subTitleText.setText(stringRes)
    }

    fun setOnEmptyBtnClickListener(listener: OnClickListener?) {
        emptyButton.setOnClickListener(listener)
    }

    /**
     * Places the content at the top, marginTopDp below it, instead of centring it.
     */
    fun setMarginTopWithGravityTop(marginTopDp: Int) {
        placeContent(Gravity.TOP or Gravity.CENTER_HORIZONTAL, DimensionUtils.dpToPx(marginTopDp.toFloat(), resources.displayMetrics))
    }

    fun setDefaultPosition() {
        placeContent(Gravity.CENTER, 0)
    }

    /**
     * Assigning the params back, rather than only changing them, makes the view lay itself out
     * again. The cast holds only while the content sits directly in a FrameLayout.
     */
    private fun placeContent(gravity: Int, topMargin: Int) {
        content.layoutParams = (content.layoutParams as LayoutParams).also {
            it.gravity = gravity
            it.topMargin = topMargin
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
