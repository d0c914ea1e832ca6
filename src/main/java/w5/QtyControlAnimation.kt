package w5

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.category.ui.ProductCartQtyControlView

// The quantity stepper's expand and collapse: its width follows the animation; expanded, it shows
// its buttons; collapsed, it goes after a moment.

/** The expand starts: the stepper shows. */
class ExpandStartListener(private val view: ProductCartQtyControlView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}

/** The stepper's width follows the expand. */
class ExpandUpdateListener(private val view: ProductCartQtyControlView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams.width = animation.animatedValue as Int
        view.requestLayout()
    }
}

/**
 * The expand ends: the buttons show; a first unit put in by the expand ([shouldAutoPlus]) is
 * reported then, while the screen is still shown.
 */
class ExpandEndListener(
    private val view: ProductCartQtyControlView,
    private val fragment: Fragment?,
    private val shouldAutoPlus: Boolean,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.findViewById<View>(R.id.controller_layout).visibility = View.VISIBLE
        view.findViewById<View>(R.id.increase).visibility = View.VISIBLE
        view.findViewById<View>(R.id.reduce).visibility = View.VISIBLE
        if (shouldAutoPlus && fragment?.isAdded != false) {
            view.refreshQty()
        }
    }
}

/** The stepper's width follows the collapse. */
class CollapseUpdateListener(private val view: ProductCartQtyControlView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.layoutParams.width = animation.animatedValue as Int
        view.requestLayout()
    }
}

/** Collapsed, the stepper shows its quantity a moment, then goes. */
class CollapseTimer(private val view: ProductCartQtyControlView) : CountDownTimer(1000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        view.visibility = View.GONE
    }
}
