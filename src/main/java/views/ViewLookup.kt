package views

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/** A view of the activity's layout, looked up when first used (after setContentView). */
fun <T : View> Activity.lazyFindView(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
