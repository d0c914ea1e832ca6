package c5

import android.widget.FrameLayout

/**
 * An activity that places bottom sheets in its content view with its own layout params; null keeps
 * the full-screen default.
 */
interface ContainerParamsProvider {
    val contentLayoutParams: FrameLayout.LayoutParams?

    fun provideContainerParams(): FrameLayout.LayoutParams? = contentLayoutParams
}
