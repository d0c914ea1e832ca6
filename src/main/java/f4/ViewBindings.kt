package f4

import android.view.View
import androidx.annotation.IdRes

/**
 * Looks the child up in root on first access.
 */
fun <T : View> bindView(@IdRes id: Int, root: View): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.requireViewById<T>(id) }

/**
 * Looks the child of this view up on first access.
 */
fun <T : View> View.lazyFindChildView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
