package viewbinder

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/** The activity's view of [id], looked up on first use. */
fun <T : View> Activity.bindActivityView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

/** The child view of [id] of this view, looked up on first use. */
fun <T : View> View.bindChildView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }

/** [bindChildView] of [parent], in the form the scanner overlay calls. */
fun <T : View> bindView(@IdRes id: Int, parent: View): Lazy<T> = parent.bindChildView(id)
