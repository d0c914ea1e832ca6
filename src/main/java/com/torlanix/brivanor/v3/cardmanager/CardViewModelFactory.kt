package com.torlanix.brivanor.v3.cardmanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import membercard.MemberCardPresenter

/** Makes the card manager's view model over the activity's presenter. */
class CardViewModelFactory(private val presenter: MemberCardPresenter) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MemberCardManagerViewModel(presenter) as T
}
