/*
 * A favourite toggle that stacks two icon views in a FrameLayout, an outline heart and an active
 * heart, and applyCheckedState leaves exactly one of them visible. The constructor builds both
 * icons, colours them through ThemeManager, gives both any textSize set in the layout and shows
 * the unchecked state. Setting checked either jumps to the final state through applyCheckedState
 * or builds a new 600 ms AnimatorSet that fades and scales between the icons.
 * setCheckWithoutAnimation forces the jump path. Both paths share the animatorSet field, so a
 * toggle that arrives while an animation runs cancels it and jumps instead.
 */
package com.torlanix.productcard.view.component

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import bk.FavAnimatorListener
import com.torlanix.base.views.custom.IconTextView
import f2.ActionClickListener
import k9.ColorRes
import k9.StringRes2
import t3.AppContextProvider
import x4.CmsTextKey
import x4.ThemeManager

@StabilityInferred(parameters = 0)
class ProductCardFavButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    private val normalIcon: IconTextView
    private val activeIcon: IconTextView
    /**
     * The checked setter replaces this with a fresh set on each animated toggle, and its running
     * check reads whichever set was started last.
     */
    private var animatorSet: AnimatorSet

    init {
        normalIcon = IconTextView(context).apply {
            // In the layout editor the icons get a literal glyph instead of the string resource,
            // and the theme colour block below is skipped there too.
            if (isInEditMode) {
                text = "❤"
            } else {
                setText(StringRes2.icon_common_fav)
            }
            gravity = Gravity.CENTER
        }
        addView(normalIcon)

        activeIcon = IconTextView(context).apply {
            if (isInEditMode) {
                text = "❤"
            } else {
                setText(StringRes2.icon_common_fav_active)
            }
            gravity = Gravity.CENTER
        }
        // activeIcon is added after normalIcon, so it is drawn on top while both are visible
        // during an animation.
        addView(activeIcon)

        // A set must exist before the first toggle, because the checked setter reads
        // animatorSet.isRunning before it builds a set of its own.
        animatorSet = AnimatorSet().apply { addListener(FavAnimatorListener(this@ProductCardFavButton)) }

        if (!isInEditMode) {
            val theme = ThemeManager.getInstance()
            val activeDefaultColor = AppContextProvider.getInstance().contextHolder.getContext()
                .getColor(ColorRes.btn_item_fav_selected)
            // The colour comes from ThemeManager.resolveColor, which is given the resource colour
            // as its first argument, a second colour resource and a CMS key name.
            activeIcon.setTextColor(
                theme.resolveColor(
                    activeDefaultColor,
                    ColorRes.cms_color_regularRed,
                    CmsTextKey.primaryHeartBtnBgColor.name
                )
            )

            val normalTheme = ThemeManager.getInstance()
            val normalDefaultColor = AppContextProvider.getInstance().contextHolder.getContext()
                .getColor(ColorRes.btn_item_fav)

            normalIcon.setTextColor(
                normalTheme.resolveColor(
                    normalDefaultColor,
                    ColorRes.cms_color_black,
                    CmsTextKey.secondHeartBtnBgColor.name
                )
            )
        }

        val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textSize))
        // When the layout sets no textSize, -1 is read and the icons keep their default size.
        val textSize = ta.getDimensionPixelSize(0, -1).toFloat()
        // A TypedArray must be recycled once it has been read.
        ta.recycle()

        // Only non-negative sizes are applied, in raw pixels, and to both icons so that they stay
        // the same size.
        if (textSize >= 0f) {
            activeIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            normalIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        // checked is still false at this point, so a new button always starts with normalIcon
        // shown.
        applyCheckedState(checked)

        setOnClickListener(ActionClickListener(this, 5))
    }

    /**
     * Only the checked setter reads this flag, and when it is false every change jumps to its
     * final state without animating.
     */
    var enableAnimation = true
    var checked: Boolean = false
        set(value) {
            // Assigning the current value does nothing, so no animation restarts.
            if (field == value) return
            // A change that arrives mid-animation cancels the running set and applies the final
            // state at once, so quick repeated taps never layer two animations.
            if (!enableAnimation || animatorSet.isRunning) {
                animatorSet.cancel()
                applyCheckedState(value)
            } else {
                val view = activeIcon
                // A new set is built on every animated toggle, and the listener is attached to
                // each one.
                animatorSet = AnimatorSet().apply { addListener(FavAnimatorListener(this@ProductCardFavButton)) }
                if (value) {
                    animatorSet.duration = 600
                    animatorSet.interpolator = DecelerateInterpolator()

                    // These scale the whole button through 0.8, 1.2 and 1 for a pop on checking,
                    // while activeIcon's own scale stays at 1 and its alpha keyframes 0, 0, 1 keep
                    // it hidden before it fades in.
                    val sx = ObjectAnimator.ofFloat(this, "ScaleX", 0.8f, 1.2f, 1f)
                    val sy = ObjectAnimator.ofFloat(this, "ScaleY", 0.8f, 1.2f, 1f)
                    sx.interpolator = AnticipateOvershootInterpolator()
                    sy.interpolator = AnticipateOvershootInterpolator()

                    // Each toggle builds a fresh AnimatorSet with the same listener attached, so
                    // playTogether starts from an empty set.
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "alpha", 0f, 0f, 1f),
                        ObjectAnimator.ofFloat(view, "ScaleX", 1f, 1f, 1f),
                        ObjectAnimator.ofFloat(view, "ScaleY", 1f, 1f, 1f),
                        sx,
                        sy
                    )
                } else {
                    // Unchecking shrinks and fades activeIcon to 0 while normalIcon fades in, and
                    // the button's own scale is animated from 1 to 1, which holds it at 1.
                    animatorSet.duration = 600
                    animatorSet.interpolator = DecelerateInterpolator()
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(view, "ScaleX", 1f, 0f),
                        ObjectAnimator.ofFloat(view, "ScaleY", 1f, 0f),
                        ObjectAnimator.ofFloat(normalIcon, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(this, "ScaleX", 1f, 1f),
                        ObjectAnimator.ofFloat(this, "ScaleY", 1f, 1f)
                    )
                }
                animatorSet.start()
            }
            field = value
        }

    /**
     * Both branches reset activeIcon's scale and both alphas, because an unchecking animation
     * leaves activeIcon at scale 0 and alpha 0.
     */
    private fun applyCheckedState(value: Boolean) {
        if (value) {
            normalIcon.visibility = View.GONE
            activeIcon.visibility = View.VISIBLE

            activeIcon.scaleX = 1f
            activeIcon.scaleY = 1f
            normalIcon.alpha = 0f
            activeIcon.alpha = 1f
        } else {
            activeIcon.visibility = View.GONE
            normalIcon.visibility = View.VISIBLE

            activeIcon.scaleX = 1f
            activeIcon.scaleY = 1f
            activeIcon.alpha = 0f
            normalIcon.alpha = 1f
        }
    }

    /**
     * Saves enableAnimation, forces the jump path for one assignment and then restores the saved
     * flag. Passing the value that is already set still does nothing.
     */
    fun setCheckWithoutAnimation(value: Boolean) {
        val originalValue = enableAnimation
        enableAnimation = false
        checked = value
        enableAnimation = originalValue
    }
}
