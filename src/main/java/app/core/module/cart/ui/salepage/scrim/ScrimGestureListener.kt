package app.core.module.cart.ui.salepage.scrim

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Turns a single tap on the scrim into the scrim's own click, so its click listener closes the sheet.
 */
class ScrimGestureListener(private val scrimView: View) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean = scrimView.performClick()
}
