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

    fun setHiddenLongClickListener(listener: View.OnLongClickListener) {
        setOnLongClickListener(listener)
    }
}
