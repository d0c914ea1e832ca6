package a5

import android.view.ViewGroup

/**
 * Runs a layout change of a sheet as an animated transition.
 */
interface SheetLayoutAnimator {
    fun animateLayoutChange(layoutChange: () -> Unit, endGroup: ViewGroup?, startGroup: ViewGroup?)
}
