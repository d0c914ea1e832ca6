/*
 * Gives a LinearLayout its own lifecycle, driven by window attach and detach, visibility and
 * window focus, so a subclass receives the DefaultLifecycleObserver callbacks. The lifecycle owner
 * is created on the first call to getViewLifecycleOwner, and the layout registers itself as an
 * observer at that moment. Attaching moves the lifecycle to STARTED. Becoming visible or gaining
 * focus moves it to RESUMED, and the opposite change moves it back. Detaching moves it to
 * DESTROYED.
 */
package com.torlanix.base.mvvm.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import app.livedata.lifecycle.RegistryLifecycleOwner

abstract class LifecycleLinearLayout : LinearLayout, DefaultLifecycleObserver {
    /**
     * A fresh registry starts at INITIALIZED, so the first ON_START fires both onCreate and
     * onStart on this layout.
     */
    private val lazyViewLifecycleOwner: Lazy<RegistryLifecycleOwner> =
        lazy {
            RegistryLifecycleOwner().apply {
                registry.addObserver(this@LifecycleLinearLayout)
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @CallSuper
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This must be read before ON_START, because that event moves the registry out of
        // DESTROYED.
        val destroyed = getViewLifecycleOwner().registry.currentState == Lifecycle.State.DESTROYED
        getViewLifecycleOwner().registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // The registry drops its observers once DESTROYED: a view re-attached (a recycled list row)
        // registers again, so its onCreate runs again and it observes anew.
        if (destroyed) getViewLifecycleOwner().registry.addObserver(this)
    }

    @CallSuper
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Any onPause and onStop still pending run first, then onDestroy, so subclasses release
        // what they observe on every detach.
        getViewLifecycleOwner().registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // INVISIBLE and GONE both count as hidden and step back to STARTED.
        if (visibility == VISIBLE) {
            getViewLifecycleOwner().registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            getViewLifecycleOwner().registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    @CallSuper
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Focus and visibility drive the same two events, so whichever changed last decides
        // between RESUMED and STARTED.
        if (hasWindowFocus) {
            getViewLifecycleOwner().registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            getViewLifecycleOwner().registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    fun getViewLifecycleOwner() = lazyViewLifecycleOwner.value
}
