/*
 * A favorite toggle made of two stacked icon views in a FrameLayout: an outline icon and a filled
 * icon drawn on top of it, both coloured through the theme manager. updateChecked records the new
 * state and picks either an instant swap (updateIconState) or an animated one (animateToggle).
 * animateToggle builds a fresh AnimatorSet through setAnimation, which stores the direction in
 * animationState. The button listens to its own animations. At the start it shows both icons so
 * they can cross-fade, and at the end it reads animationState to leave only the target icon
 * visible. Clicks are throttled to one per 1000 ms.
 */
package com.torlanix.base.views.custom

import android.animation.Animator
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
import androidx.annotation.VisibleForTesting
import app.context.ResourceFacade
import app.display.FavoriteStore
import app.theme.ThemeColorManager
import app.theme.CmsColorKey
import app.core.base.views.listener.FavoriteButtonClickListener
import com.torlanix.R
import app.core.StringResources
import util.StringUtils

class FavoriteButton : FrameLayout, Animator.AnimatorListener {
    /**
     * Milliseconds. AnimatorSet.setDuration applies this to every child animator.
     */
    private val animationDuration = 600
    /**
     * Passed to setAnimation for the deselect direction. Any value other than 0 takes that branch.
     */
    private val unselectedState = 1
    lateinit var favoriteHelper: FavoriteStore
    private val selectedIcon: IconTextView
    private val unselectedIcon: IconTextView
    /**
     * 0 means the running or last animation goes to the selected icon, and any other value to the
     * outline. Both setAnimation and the animator callbacks read it.
     */
    var animationState = 0
    /**
     * Replaced on every animateToggle call.
     */
    lateinit var animatorSet: AnimatorSet
    private var viewType: String? = null
    var mode = 0
    private var source: String? = null
    internal var externalOnClickListener: ExternalClickListener? = null
    /**
     * The last value given to updateChecked.
     */
    internal var selected = false
    var itemName: String? = null
    var scale = 0.0
    /**
     * Returned by the getId override below.
     */
    var viewId = 0

    fun interface ExternalClickListener {
        fun onClick(v: View?, isFavorite: Boolean)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Taps closer together than 1000 ms are ignored by the throttled listener.
        StringUtils.setThrottledClickListener(this@FavoriteButton, 1000, FavoriteButtonClickListener(this))
        val textSizeArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.textSize)
        )
        // Size in pixels from the textSize attribute, or -1 when the layout gives none.
        // setIconSizeDp can override it later.
        val defaultSize = textSizeArray.getDimensionPixelSize(0, -1)
        textSizeArray.recycle()
        unselectedIcon = IconTextView(context).apply {
            setText(StringResources.icon_common_fav)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
            gravity = Gravity.CENTER
            visibility = View.VISIBLE
        }
        // Added after the outline, so it is drawn on top. It starts GONE, so only the outline
        // shows at first.
        selectedIcon = IconTextView(context).apply {
            setText(StringResources.icon_common_fav_active)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize.toFloat())
            gravity = Gravity.CENTER
            visibility = View.GONE
        }
        addView(unselectedIcon)
        addView(selectedIcon)
        // Created here so the isRunning check in animateToggle works before the first toggle,
        // because reading an unset lateinit would throw.
        animatorSet = AnimatorSet()
        animatorSet.addListener(this@FavoriteButton)
        favoriteHelper = FavoriteStore(context)
        // Both icons pass the same theme key, regularColor, and differ only in the resource
        // colours given as the other arguments.
        selectedIcon.setTextColor(
            ThemeColorManager.getInstance().getColorIfThemed(
                CmsColorKey.regularColor.name,
                ResourceFacade.getInstance()
                    .resources
                    .getColor(R.color.btn_item_fav_selected),
                R.color.cms_color_regularRed
            )
        )
        unselectedIcon.setTextColor(
            ThemeColorManager.getInstance().getColorIfThemed(
                CmsColorKey.regularColor.name,
                ResourceFacade.getInstance()
                    .resources
                    .getColor(R.color.btn_item_fav),
                R.color.cms_color_black
            )
        )
    }

    /**
     * Only fills the current animatorSet with child animators and never starts it. For example,
     * state 0 scales the whole button 0.8 → 1.2 → 1 while the filled icon stays transparent for
     * the first half of the progress and then fades in.
     */
    private fun setAnimation(state: Int) {
        animationState = state
        if (animationState == 0) {
            animatorSet.setDuration(animationDuration.toLong())
            animatorSet.setInterpolator(DecelerateInterpolator())
            val personalScaleX =
                ObjectAnimator.ofFloat(
                    this,
                    "ScaleX",
                    0.8f,
                    1.2f,
                    1f
                )
            val personalScaleY =
                ObjectAnimator.ofFloat(
                    this,
                    "ScaleY",
                    0.8f,
                    1.2f,
                    1f
                )
            personalScaleX.setInterpolator(AnticipateOvershootInterpolator())
            personalScaleY.setInterpolator(AnticipateOvershootInterpolator())
            // The 1,1,1 scale keyframes reset the filled icon's scale, which an earlier deselect
            // animation leaves at 0.
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    selectedIcon,
                    "alpha",
                    0f,
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    selectedIcon,
                    "ScaleX",
                    1f,
                    1f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    selectedIcon,
                    "ScaleY",
                    1f,
                    1f,
                    1f
                ),
                personalScaleX,
                personalScaleY
            )
        } else {
            animatorSet.setDuration(animationDuration.toLong())
            animatorSet.setInterpolator(DecelerateInterpolator())
            // Deselect: the filled icon fades and shrinks from 1 to 0 while the outline fades in.
            // The button's own scale is pinned at 1 to clear any leftover from the select
            // animation.
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                    selectedIcon,
                    "alpha",
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    selectedIcon,
                    "ScaleX",
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    selectedIcon,
                    "ScaleY",
                    1f,
                    0f
                ),
                ObjectAnimator.ofFloat(
                    unselectedIcon,
                    "alpha",
                    0f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    this,
                    "ScaleX",
                    1f,
                    1f
                ),
                ObjectAnimator.ofFloat(
                    this,
                    "ScaleY",
                    1f,
                    1f
                )
            )
        }
    }

    /**
     * 更新當前的 Icon 狀態
     * @param selected True : 更新為 Icon 呈現選取狀態 / False：更新為 Icon 呈現未選取狀態
     */
    fun updateIconState(selected: Boolean) {
        // Changes the icons with no animation and sets alpha on both, so a later animation starts
        // from consistent values.
        when (selected) {
            true -> {
                unselectedIcon.visibility = View.GONE
                selectedIcon.visibility = View.VISIBLE
                // A prior deselect animation leaves the filled icon at scale 0, so it must be
                // reset before it is shown.
                selectedIcon.scaleX = 1f
                selectedIcon.scaleY = 1f
                unselectedIcon.alpha = 0f
                selectedIcon.alpha = 1f
            }
            else -> {
                selectedIcon.visibility = View.GONE
                unselectedIcon.visibility = View.VISIBLE
                selectedIcon.alpha = 0f
                unselectedIcon.alpha = 1f
            }
        }
    }

    /**
     * 播放動畫
     * @param selected True: 播放選取 Icon 的動畫 / False: 播放未選取的 Icon
     */
    fun animateToggle(selected: Boolean) {
        // A toggle that arrives while an animation runs is dropped. The icons end as that running
        // animation leaves them.
        if (animatorSet.isRunning) {
            return
        }
        // playTogether adds to the set's existing children, so reusing the old set would also
        // replay the previous animators.
        animatorSet = AnimatorSet()
        animatorSet.addListener(this)
        when (selected) {
            true -> {
                setAnimation(0)
                animatorSet.start()
            }
            else -> {
                setAnimation(unselectedState)
                animatorSet.start()
            }
        }
    }

    /**
     * Update Favorite Icon State By Clicking
     * @param isFavorite Favorite Item Checked
     * @param animated Play animation
     * @param animatedToChecked True: The favorite new **CHECKED** state can be animated. false: The transition from new
     * **UNCHECKED** state can be animated
     */
    fun updateChecked(
        isFavorite: Boolean,
        animated: Boolean,
        animatedToChecked: Boolean
    ) {
        // For example, animated=true with animatedToChecked=true and isFavorite=false swaps
        // instantly. Animated with animatedToChecked=false animates in both directions. Not
        // animated always swaps instantly.
        selected = isFavorite
        when (animated) {
            true -> when (animatedToChecked) {
                true -> {
                    when (selected) {
                        true -> animateToggle(selected)
                        else -> updateIconState(selected)
                    }
                }
                else -> animateToggle(selected)
            }
            else -> updateIconState(selected)
        }
    }

    /**
     * Returns viewId rather than any id given through setId or XML.
     */
    @VisibleForTesting
    override fun getId(): Int {
        return viewId
    }

    /**
     * Nothing is done on cancel, so both icons keep the visibility that onAnimationStart set.
     */
    override fun onAnimationCancel(animation: Animator) {}

    /**
     * Leaves only the target icon visible: the filled icon for state 0, the outline otherwise.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (animationState) {
            0 -> {
                selectedIcon.visibility = View.VISIBLE
                unselectedIcon.visibility = View.GONE
            }
            else -> {
                selectedIcon.visibility = View.GONE
                unselectedIcon.visibility = View.VISIBLE
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Both icons must be visible while either animation runs, so their alpha changes cross-fade.
     */
    override fun onAnimationStart(animation: Animator) {
        when (animationState) {
            0 -> {
                selectedIcon.visibility = View.VISIBLE
                unselectedIcon.visibility = View.VISIBLE
            }
            else -> {
                selectedIcon.visibility = View.VISIBLE
                unselectedIcon.visibility = View.VISIBLE
            }
        }
    }

    fun setExternalOnClickListener(listener: ExternalClickListener) {
        externalOnClickListener = listener
    }

    fun setFrom(from: String) {
        source = from
    }

    /**
     * Uses dp units, unlike the pixel size taken from the textSize attribute in the constructor.
     */
    fun setIconSizeDp(iconSize: Int) {
        unselectedIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, iconSize.toFloat())
        selectedIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, iconSize.toFloat())
    }

    fun setViewType(viewType: String) {
        this.viewType = viewType
    }
}
