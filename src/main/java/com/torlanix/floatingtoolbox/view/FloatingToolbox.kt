package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The floating buttons in a screen's lower corner; a long press on them is kept for a hidden
 * action the screen sets.
 */
class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Its main button opens and closes the menu of sub buttons (the toolbox's activated state). */
    val presenter = Presenter(this)

    fun setHiddenLongClickListener(listener: View.OnLongClickListener) {
        setOnLongClickListener(listener)
    }

    class Presenter(private val toolbox: FloatingToolbox) {
        fun onMainButtonClick() {
            toolbox.isActivated = !toolbox.isActivated
        }

        /** A sub button's choice closes the menu. */
        fun onSubButtonClick() {
            toolbox.isActivated = false
        }
    }
}
