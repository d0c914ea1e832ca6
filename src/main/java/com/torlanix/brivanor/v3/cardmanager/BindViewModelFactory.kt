/*
 * Answers every view model request with a ForgetCardViewModel built on the given presenter,
 * whatever class is asked for.
 */
package com.torlanix.brivanor.v3.cardmanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetCardViewModel
import membercard.MemberCardPresenter

/** Makes the forgotten-card view model over the activity's presenter. */
class BindViewModelFactory(private val presenter: MemberCardPresenter) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ForgetCardViewModel(presenter) as T
}
