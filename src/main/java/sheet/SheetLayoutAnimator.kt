package sheet

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/** Animates the next layout change of the sheet that holds [view] (its panel growing or shrinking). */
fun getSheetLayoutAnimator(view: View): () -> Unit = {
    (view.rootView as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
}
