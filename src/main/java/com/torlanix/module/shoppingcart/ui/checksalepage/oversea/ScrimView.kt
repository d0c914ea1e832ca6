/*
 * A touch-catching View that hands every event to a GestureDetector driven by
 * ScrimGestureListener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.oversea

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.core.module.cart.ui.salepage.scrim.ScrimGestureListener

class ScrimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs, 0) {

    private val gestureDetector = GestureDetector(context, ScrimGestureListener(this))

    // 所有觸控事件交給 gestureDetector 處理, 並一律攔截
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true even for ACTION_DOWN keeps the rest of the gesture coming here and stops
        // it from reaching views underneath.
        return true
    }
}
