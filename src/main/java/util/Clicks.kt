package util

import android.view.View
import app.util.ThrottledClickListener

/**
 * Sets listener as the click listener, letting at most one click through per intervalMillis.
 */
fun View.clicks(intervalMillis: Long, listener: View.OnClickListener) {
    setOnClickListener(object : ThrottledClickListener(intervalMillis) {
        override fun onThrottledClick(view: View) = listener.onClick(view)
    })
}

/** Sets listener on every view that the group references. */
fun androidx.constraintlayout.widget.Group.setClickListener(listener: View.OnClickListener) {
    referencedIds.forEach { (parent as View).findViewById<View>(it).setOnClickListener(listener) }
}
