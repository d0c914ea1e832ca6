package contentlayout

import android.widget.FrameLayout

/** A screen that says how its content is laid out in the window's content frame. */
interface ContentLayoutParamsProvider {
    val contentLayoutParams: FrameLayout.LayoutParams
}
