package app.ui.flipper

import android.content.Context
import android.graphics.Paint
import android.view.View
import app.core.ShopApp
import app.theme.getDimensionPixelSize
import app.theme.getScreenWidth
import app.theme.spToPx
import com.torlanix.R
import com.torlanix.data.model.salepage.SKUProperty

/**
 * Lays out the value buttons of one SKU option row: the widest value's text decides how many
 * cells fit in a row, as PointsPayLayoutCalculator does for points-pay options.
 */
class SkuPropertyAdapter(
    context: Context,
    @JvmField val properties: List<SKUProperty>
) : FlipperViewHelper {

    /** The buttons of the row, in the order of properties. */
    @JvmField val views: ArrayList<View> = ArrayList()
    val calculator = DisplayWidthHelper(context)
    var maxTextWidth: Int = 0
    val availableWidth: Int
    val itemWidth: Int

    init {
        val paint = Paint()
        paint.textSize = spToPx(13f, ShopApp.getResources().displayMetrics).toFloat()
        for (property in properties) {
            maxTextWidth = maxOf(maxTextWidth, paint.measureText(property.Name).toInt())
        }
        val leftPadding = getDimensionPixelSize(R.dimen.middle_margin_left)
        val rightPadding = getDimensionPixelSize(R.dimen.middle_margin_right)
        val itemMargin = getDimensionPixelSize(R.dimen.small_margin_right)
        // Up to four cells per row, as many as the widest text allows, share the gaps between them.
        availableWidth = getScreenWidth(context) - leftPadding - rightPadding
        val columns = ((availableWidth + itemMargin) / (maxTextWidth + itemMargin).coerceAtLeast(1)).coerceIn(1, 4)
        itemWidth = (availableWidth - (columns - 1) * itemMargin) / columns
    }
}
