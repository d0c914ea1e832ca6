/*
 * On each call, looks up the timer_background view inside the TimerView's content view and casts
 * it to ConstraintLayout; the cast throws if the view is absent or of another type.
 */
package app.countdown

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ViewIds
import com.torlanix.views.timer.TimerView

class TimerBackgroundProvider(private val timerView: TimerView) : Function0<ConstraintLayout> {

    override fun invoke(): ConstraintLayout {
        return timerView.contentView.findViewById<View>(ViewIds.timer_background) as ConstraintLayout
    }
}
