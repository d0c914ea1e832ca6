/*
 * Hosts a material bottom sheet inside a CoordinatorLayout: init inflates the layout, attaches
 * BottomSheetBehavior to the content container, and maps its state changes to the hidden and
 * expanded callbacks. While the sheet slides, an optional scrim fades with the slide offset and
 * leaves the layout once the sheet is collapsed or lower. animateLayoutChange blocks touches for
 * the length of a short transition. setHeight and setPeekHeight take dp and convert to pixels.
 */
package com.torlanix.base.views.custom

import a5.SheetLayoutAnimator
import android.content.Context
import android.os.Parcelable
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import f4.bindView
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.checksalepage.oversea.ScrimView
import x4.DimensionUtils

class NyBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attributeSet, defStyleAttr), SheetLayoutAnimator {

    val bottomSheetBehavior: BottomSheetBehavior<View>
    private val container: FrameLayout by bindView(R.id.contentContainer, this)

    private var scrimView: ScrimView? = null
    private var onHiddenListener: (() -> Unit)? = null
    private var onExpandedListener: (() -> Unit)? = null

    private var isAnimating = false

    init {
        View.inflate(context, R.layout.bottom_sheet_dialog, this)
        bottomSheetBehavior = BottomSheetBehavior.from(container)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsed counts as hidden because hide() collapses a non-hideable sheet; the
                // listener runs each time either state is reached.
                if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                    newState == BottomSheetBehavior.STATE_COLLAPSED
                ) {
                    onHiddenListener?.invoke()
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    onExpandedListener?.invoke()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                scrimView?.run {
                    // BottomSheetBehavior reports 0 at the collapsed position and 1 fully
                    // expanded, going negative toward hidden, so a half-open sheet gives the scrim
                    // alpha 0.5.
                    alpha = slideOffset
                }
                // At or below collapsed the scrim is made GONE so it stops taking clicks; it is
                // set VISIBLE again only when it was GONE.
                if (slideOffset <= 0f) {
                    scrimView?.run { visibility = View.GONE }
                } else if (scrimView?.visibility == View.GONE) {
                    scrimView?.run { visibility = View.VISIBLE }
                }
            }
        })
    }

    override fun animateLayoutChange(
        layoutChange: () -> Unit,
        endGroup: ViewGroup?,
        startGroup: ViewGroup?
    ) {

        val transition = AutoTransition()
        transition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                // While this is set, the touch overrides below consume every event.
                isAnimating = true
            }

            override fun onTransitionEnd(transition: Transition) {
                isAnimating = false
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })
        transition.setDuration(100)

        // beginDelayedTransition records the layout before layoutChange runs, so the change
        // animates; endTransitions then ends transitions on the end group, or on the content
        // container when none is given.
        TransitionManager.beginDelayedTransition(startGroup ?: this, transition)
        layoutChange.invoke()
        TransitionManager.endTransitions(endGroup ?: container)
    }

    fun hide() {
        // A non-hideable sheet cannot reach STATE_HIDDEN, so it collapses to its peek height
        // instead.
        if (bottomSheetBehavior.isHideable) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun isExpanded(): Boolean {
        // Any other state, including dragging, settling or half-expanded, counts as expanded.
        return (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) &&
                (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // After a restore the sheet goes back to hidden or collapsed rather than reopening.
        hide()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Intercepting during a transition routes events to onTouchEvent, which consumes them.
        return isAnimating || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (isAnimating) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    fun setContainerBackground(@DrawableRes drawableRes: Int) {
        container.background = ContextCompat.getDrawable(context, drawableRes)
    }

    fun setContentView(view: View) {
        container.removeAllViews()
        container.addView(view)
    }

    fun setDraggable(draggable: Boolean) {
        bottomSheetBehavior.isDraggable = draggable

        if (!draggable) {
            // swallow clicks so they don't reach the views below the sheet
            container.setOnClickListener { }
        } else {
            container.setOnClickListener(null)
        }
    }

    fun setHeight(newHeight: Int) {
        // Requires layoutParams to be present, which holds once the view has a parent; the value
        // is in dp and is converted to pixels by dpToPx.
        val params = layoutParams.apply {
            height = DimensionUtils.dpToPx(newHeight.toFloat(), context.resources.displayMetrics)
        }

        layoutParams = params
    }

    fun setHideable(isHideable: Boolean) {
        bottomSheetBehavior.isHideable = isHideable
    }

    fun setOnExpandedListener(onExpandedListener: () -> Unit) {
        this.onExpandedListener = onExpandedListener
    }

    fun setOnHiddenListener(onHiddenListener: () -> Unit) {
        this.onHiddenListener = onHiddenListener
    }

    fun setPeekHeight(peekHeight: Int) {
        // The true flag asks BottomSheetBehavior to animate to the new peek height.
        bottomSheetBehavior.setPeekHeight(
            DimensionUtils.dpToPx(
                peekHeight.toFloat(),
                context.resources.displayMetrics
            ),
            true
        )
    }

    fun setScrimView(scrimView: ScrimView) {
        this.scrimView = scrimView

        scrimView.setOnClickListener { hide() }
    }
}
