package binding

import android.view.View
import androidx.annotation.IdRes
import f4.lazyFindChildView

/** Child views looked up on first use. */
object ViewBinder {
    @JvmStatic
    fun findLazy(@IdRes id: Int, view: View): Lazy<View> = view.lazyFindChildView(id)
}
