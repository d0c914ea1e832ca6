/*
 * Shows a five-star rating row. The constructor inflates the star layout and collects its five
 * IconTextView children in order, and assigning level rewrites each star's text to a full or empty
 * icon string.
 */
package com.torlanix.product.secondscreen.ui

import com.torlanix.R
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.views.custom.IconTextView

class ProductReviewStarLevelView : ConstraintLayout {

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.star_level_view, this)
        starViews = listOf<IconTextView>(
            findViewById(R.id.star_level_view1),
            findViewById(R.id.star_level_view2),
            findViewById(R.id.star_level_view3),
            findViewById(R.id.star_level_view4),
            findViewById(R.id.star_level_view5)
        )
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    /**
     * Only the setter updates the stars, so they keep the layout's own text until level is first
     * assigned.
     */
    var level: Int = 0
        set(value) {
            field = value
            for ((index, v) in starViews.withIndex()) {
                // Star index i is full when value >= i + 1. For example, level 3 fills indexes 0
                // to 2 and empties 3 and 4, while level 0 or below empties all of them.
                v.text = context.getString(if (value >= index + 1) R.string.icon_star_level_full else R.string.icon_star_level_empty)
            }
        }

    private val starViews: List<IconTextView>
}
