/*
 * Supplies the host activity's ViewModelStore, so view models made through it outlive the
 * fragment's view.
 */
package app.search.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
