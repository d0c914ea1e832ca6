/*
 * Shows a cart quantity stepper that grows from a 32dp stub to controlViewWidth, lets the user
 * move currentQty between 0 and sellingQty, and folds itself away after four seconds without a
 * tap. showQtyControl widens the invalidRegion overlay and runs the expand animator, while the
 * plus and minus taps go through refreshQty, which recolours the plus button, writes the count and
 * reports it to the quantity listener. Every show and every tap restarts the one auto-dismiss
 * timer, whose finish calls the dismiss listener and then animateHide. Both sellingQty and
 * controlViewWidth are read when the control is shown, so they need their values before that call.
 */
package com.torlanix.category.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import android.view.LayoutInflater

import com.torlanix.R

import l9.ProductCartQtyControlBinding

import androidx.fragment.app.Fragment

import w5.CollapseTimer
import w5.CollapseUpdateListener
import w5.ExpandEndListener
import w5.ExpandStartListener
import w5.ExpandUpdateListener

import x4.DimensionUtils

@StabilityInferred(parameters = 0)
class ProductCartQtyControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ProductCartQtyControlBinding

    /**
     * Upper bound for currentQty; at zero the plus tap never steps and showQtyControl adds no
     * automatic first unit.
     */
    var sellingQty = defaultCount
    /**
     * Expanded width in pixels, the end value of the expand animator and the start value of the
     * collapse one; left at 0, both animate between 32dp and 0.
     */
    var controlViewWidth = 0

    private var qtyChangeListener: ((count: Int) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    /**
     * Each timer is kept so that restarting it cancels the earlier one, leaving at most one
     * pending of each kind.
     */
    private var autoDismissTimer: CountDownTimer? = null
    private var collapseTimer: CountDownTimer? = null

    /**
     * The setter writes the label before storing, so every assignment, including += and -=, keeps
     * the text in step; it does not call the quantity listener, only refreshQty does.
     */
    var currentQty: Int = defaultCount
        set(value) {
            binding.productCartQty.text = value.toString()
            field = value
        }

    init {
        binding = ProductCartQtyControlBinding.inflate(LayoutInflater.from(context), this, true)

        this.isClickable = true
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        // showQtyControl returns early only while VISIBLE and animateHide only while GONE, so this
        // starting state lets the first show run.
        this.visibility = View.GONE

        // overlay initialize
        binding.invalidRegion.layoutParams.width = DimensionUtils.dpToPx(48f, resources.displayMetrics)
        binding.controllerLayout.visibility = View.GONE

        binding.increase.setOnClickListener {
            // Stops at sellingQty: with sellingQty 3 and currentQty 3 the count stays 3 and no
            // listener runs, yet the timer below still restarts so the open control stays open.
            if (currentQty < sellingQty) {
                currentQty += 1
                refreshQty()
            }
            startAutoDismissTimer()
        }

        binding.reduce.setOnClickListener {
            // Floors at 0, so a reduce tap at 0 only restarts the timer.
            if (currentQty > 0) {
                currentQty -= 1
                refreshQty()
            }
            startAutoDismissTimer()
        }
    }

    fun setQtyChangeListener(listener: (count: Int) -> Unit) {
        qtyChangeListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    private fun setDisableStatus(textView: TextView) {
        // Only the colour changes; the tap still reaches the click listener, where the bound check
        // stops the step.
        textView.setTextColor(Color.parseColor("#D8D8D8"))
    }

    private fun setEnableStatus(textView: TextView) {
        textView.setTextColor(textView.context.getColor(R.color.cms_color_white))
    }

    private fun setOverlayExpandStatus(isExpand: Boolean) {
        with(binding.invalidRegion) {
            layoutParams.width =
                if (isExpand) LayoutParams.MATCH_PARENT else DimensionUtils.dpToPx(48f, resources.displayMetrics)
            requestLayout()
        }
    }

    fun showQtyControl(fragment: Fragment?) {
        if (visibility == VISIBLE) {
            return
        }
        // an empty quantity starts at one while there is stock to sell
        var shouldAutoPlus = false
        // The shown text is read rather than currentQty, and blank or non-numeric text counts as
        // 0; with text "0" and sellingQty 5, currentQty becomes 1 and shouldAutoPlus is true.
        if ((binding.productCartQty.text.toString().toIntOrNull() ?: 0) == 0 && sellingQty != 0) {
            shouldAutoPlus = true
            // Only sets the value; refreshQty is not called here, so the change listener is told
            // about this automatic first unit only when the expand ends (ExpandEndListener).
            currentQty = 1
            binding.productCartQty.text = currentQty.toString()
        }

        // After an automatic first unit with sellingQty 1, 1 is not below 1, so plus starts
        // disabled.
        if (currentQty < sellingQty) {
            setEnableStatus(binding.increase)
        } else {
            setDisableStatus(binding.increase)
        }

        // Started before the animation, so a control left untouched closes four seconds after it
        // was shown.
        startAutoDismissTimer()
        setOverlayExpandStatus(true)
        ValueAnimator.ofInt(DimensionUtils.dpToPx(32f, resources.displayMetrics), controlViewWidth).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            addListener(ExpandStartListener(this@ProductCartQtyControlView))
            addUpdateListener(ExpandUpdateListener(this@ProductCartQtyControlView))
            addListener(ExpandEndListener(this@ProductCartQtyControlView, fragment, shouldAutoPlus))
            start()
        }
    }

    fun animateHide() {

        if (visibility == View.GONE) {
            return
        }

        // Runs the expand in reverse over the same 200 ms, with the default interpolator since
        // none is set here.
        ValueAnimator.ofInt(controlViewWidth, DimensionUtils.dpToPx(32f, resources.displayMetrics)).apply {
            duration = 200
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // first animator run
                        binding.increase.visibility = GONE
                        binding.reduce.visibility = GONE
                    }

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                }
            )
            addUpdateListener(CollapseUpdateListener(this@ProductCartQtyControlView))
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // last animator run
                        collapseTimer?.cancel()
                        // Any earlier collapse timer is cancelled first, so repeated hides leave
                        // only one running.
                        collapseTimer = CollapseTimer(this@ProductCartQtyControlView).start()

                        // start to hide control view
                        binding.controllerLayout.visibility = GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                }
            )
            start()
        }

        // Stops a pending auto-dismiss so it cannot fire a second hide; when called from that
        // timer's own onFinish the cancel does nothing.
        autoDismissTimer?.cancel()
    }

    fun startAutoDismissTimer() {
        autoDismissTimer?.cancel()
        // Four seconds in total; the one-second ticks are ignored.
        autoDismissTimer = object : CountDownTimer(4000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The dismiss listener runs even when animateHide then returns early because the
                // view is already GONE.
                dismissListener?.invoke()
                animateHide()
            }
        }.start()
    }

    /**
     * The only place in this class that calls the quantity listener, so plus and minus taps report
     * their new count through here.
     */
    fun refreshQty() {
        if (currentQty < sellingQty) {
            setEnableStatus(binding.increase)
        } else {
            setDisableStatus(binding.increase)
        }

        binding.productCartQty.text = currentQty.toString()

        qtyChangeListener?.invoke(currentQty)
    }

    companion object {
        private const val defaultCount = 0
    }
}
