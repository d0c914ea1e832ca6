package x4

import androidx.annotation.DimenRes
import app.core.ShopApp
import android.util.DisplayMetrics
import app.theme.DisplayUnits

/**
 * Converts design units to pixels for the given display.
 */
object DimensionUtils {

    /**
     * Scales by density and rounds: 19dp at density 2.625 gives 50 px.
     */
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics?): Int =
        Math.round(DisplayUnits.dpToPx(dp, metrics))

    /** [dpToPx] under the name the member card screens call. */
    @JvmStatic
    fun applyDimension(dp: Float, metrics: DisplayMetrics?): Int = dpToPx(dp, metrics)

    /** Scales a text size in sp by the display's font scale, in pixels. */
    @JvmStatic
    fun spToPx(sp: Float, metrics: DisplayMetrics): Float = app.theme.spToPx(sp, metrics).toFloat()

    /** The size of a dimension resource in pixels. */
    @JvmStatic
    fun toPixel(@DimenRes id: Int): Int = ShopApp.getResources().getDimensionPixelSize(id)
}
