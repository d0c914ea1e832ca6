package app.livedata.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * This owner is the owner of the app's logic that not in the [android.app.Activity] or [android.app.Fragment] scope.
 * Thus it can only provide a very broad event instead of specify [Lifecycle.Event].
 */
class RegistryLifecycleOwner : LifecycleOwner {
    /**
     * Built on first access, once this owner exists. Every getLifecycle call returns this same
     * registry.
     */
    val registry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle get() = registry
}
