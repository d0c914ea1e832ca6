package com.torlanix.module.promotion.ui.v3

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** The outline of the tab hint's pointer, so its shadow follows the triangle. */
class DecoTriangleOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(0, 0, view.width, view.height)
    }
}
