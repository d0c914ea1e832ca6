/*
 * Computes the width left for content: the default display's width in pixels minus the sku left
 * and right padding dimensions. For example, 1080 px with 48 px on each side gives 984.
 */
package app.ui.flipper

import android.content.Context
import android.view.WindowManager

import com.torlanix.R
import app.theme.getDimensionPixelSize

class DisplayWidthHelper(private val context: Context) {

  fun getAvailableWidth(): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val defaultDisplay = windowManager.defaultDisplay
    val displayWidth = defaultDisplay.width
    val leftPadding = getDimensionPixelSize(R.dimen.sku_left_padding)
    val rightPadding = getDimensionPixelSize(R.dimen.sku_right_padding)
    return displayWidth - leftPadding - rightPadding
  }
}
