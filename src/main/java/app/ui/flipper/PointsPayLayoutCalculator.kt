/*
 * Sizes a row of points-pay options entirely in the init block. It measures each option label at
 * 13sp to find the widest, then splits the screen width, minus the middle margins, into four equal
 * cells after reserving three gaps of bottomMargin. The results are exposed as fields, and
 * itemViews starts empty.
 */
package app.ui.flipper

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View

import com.torlanix.R
import app.core.ShopApp
import app.sku.ui.PointsPayOption
import app.theme.dpToPx
import app.theme.getDimensionPixelSize
import app.theme.getScreenWidth
import app.theme.spToPx

import java.util.ArrayList

class PointsPayLayoutCalculator(
  context: Context,
  val mPointsPayProperties: ArrayList<PointsPayOption>
) : FlipperViewHelper {

  val itemViews: ArrayList<View>
  val calculator: DisplayWidthHelper
  var iMaxTextWidth: Int = 0

  private val leftPadding: Int
  private val rightPadding: Int
  private val bottomMargin: Int
  private val iCellQty: Int
  val availableWidth: Int
  val itemWidth: Int

  init {

    itemViews = ArrayList()

    LayoutInflater.from(context)

    calculator = DisplayWidthHelper(context)

    // calculate the largest text in it.
    val iPaint = Paint()
    iPaint.textSize = spToPx(13f, ShopApp.getResources().displayMetrics).toFloat()
    // This local shadows the field. Each label width is compared against this.iMaxTextWidth, which
    // starts at 0, so an empty option list leaves the field at 0.
    var iMaxTextWidth: Int

    for (option in mPointsPayProperties) {
      iMaxTextWidth = iPaint.measureText(option.label).toInt()
      if (iMaxTextWidth > this.iMaxTextWidth) {
        this.iMaxTextWidth = iMaxTextWidth
      }
    }
    val pixel4 = dpToPx(4.0f, ShopApp.getResources().displayMetrics)

    leftPadding = getDimensionPixelSize(R.dimen.middle_margin_left)
    rightPadding = getDimensionPixelSize(R.dimen.middle_margin_right)
    bottomMargin = getDimensionPixelSize(R.dimen.small_margin_right)

    iCellQty = 4
    val itemMargin = 3
    availableWidth = getScreenWidth(context) - leftPadding - rightPadding
    // Example: a 1080 px screen with 48 px margins and a 24 px bottomMargin gives an
    // availableWidth of 984 and an itemWidth of (984 - 72) / 4 = 228, with integer division
    // dropping any remainder.
    itemWidth = (availableWidth - itemMargin * bottomMargin) / iCellQty
  }
}
