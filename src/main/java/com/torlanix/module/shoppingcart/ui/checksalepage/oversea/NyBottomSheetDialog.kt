/*
 * A CoordinatorLayout that hosts a bottom sheet. It inflates its own layout, then drives the
 * sheet's content container through a BottomSheetBehavior whose callback is a ScrimClickListener.
 * Callers swap the sheet body with setContentView and hide it either directly or through a linked
 * ScrimView. After a state restore, the sheet is always forced hidden.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.oversea

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.torlanix.R
import app.cart.ViewIds
import app.core.module.cart.ui.salepage.scrim.ScrimClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import f4.lazyFindChildView

class NyBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CoordinatorLayout(context, attrs, 0) {

    /**
     * This lookup runs on the first read, so container must not be touched before the inflate in
     * init.
     */
    private val containerHolder = lazyFindChildView<FrameLayout>(ViewIds.contentContainer)
    private val container get() = containerHolder.value

    val behavior: BottomSheetBehavior<View>

    init {
        inflate(context, R.layout.bottom_sheet_dialog, this)
        // BottomSheetBehavior.from throws unless the container's layout params carry a
        // BottomSheetBehavior inside this CoordinatorLayout.
        behavior = BottomSheetBehavior.from<View>(container)
        behavior.setBottomSheetCallback(ScrimClickListener(this))
    }

    private var scrimView: ScrimView? = null

    fun setScrimView(view: ScrimView) {
        scrimView = view
        scrimView?.setOnClickListener {
            hide()
        }
    }

    fun hide() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun isPartiallyShown(): Boolean {
        // For example, STATE_EXPANDED, STATE_HALF_EXPANDED, STATE_DRAGGING and STATE_SETTLING all
        // return true here.
        return behavior.state != BottomSheetBehavior.STATE_HIDDEN &&
            behavior.state != BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // 還原狀態後此 dialog 不應顯示
        hide()
    }

    fun setContentView(view: View) {
        // This replaces rather than appends, so the sheet holds one content view at a time.
        container.removeAllViews()
        container.addView(view)
    }
}
