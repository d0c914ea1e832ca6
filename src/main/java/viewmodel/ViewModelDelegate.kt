package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * A screen's view of the view model that its child panel holds (the first child fragment's); made
 * by [factory] in the screen itself while it has no child.
 */
class ViewModelDelegate<VM : ViewModel>(
    private val type: KClass<VM>,
    private val fragment: Fragment,
    private val factory: () -> VM,
) : Lazy<VM> {
    override val value: VM
        get() {
            val owner = fragment.childFragmentManager.fragments.firstOrNull() ?: fragment
            return ViewModelProvider(owner, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
            })[type.java]
        }

    override fun isInitialized() = true
}
