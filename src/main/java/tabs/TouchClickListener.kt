package tabs

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** A tab's tap runs [action] in place of the tab bar's own selection. */
class TouchClickListener(private val action: () -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) action()
        return true
    }
}
