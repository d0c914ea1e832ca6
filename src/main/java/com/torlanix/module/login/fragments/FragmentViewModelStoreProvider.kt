/*
 * Supplies the host activity's ViewModelStore, so scoped ViewModels outlive this fragment.
 */
package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
