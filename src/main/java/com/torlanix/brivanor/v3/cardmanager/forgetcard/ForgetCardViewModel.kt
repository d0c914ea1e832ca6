package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import d9.ForgetCardResult
import kotlinx.coroutines.launch
import membercard.MemberCardPresenter

/**
 * The forgotten card number flow: whether the shop offers it, the code texted to the member, the
 * cards that code finds and binding the ones chosen.
 */
class ForgetCardViewModel(private val presenter: MemberCardPresenter) : ViewModel() {
    /** The member's cards that are not bound yet. */
    class ForgottenCards(val cards: List<ForgottenMembershipCardsData.Card>)

    private val progress = MutableLiveData<ForgetCardResult>()
    private val enabled = MutableLiveData<Boolean>()
    private val cardList = MutableLiveData<ForgottenCards>()
    private val bound = MutableLiveData<Pair<Int, Int>>()
    /** True once the code was texted. */
    val resultLazy = lazy { MutableLiveData<Boolean>() }
    /** True while a call runs. */
    val statusLazy = lazy { MutableLiveData<Boolean>() }
    /** True when the code found cards to bind. */
    val forgetState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<String>()

    /** Messages to show in a popup. */
    fun getProgress(): LiveData<ForgetCardResult> = progress

    fun getState(): LiveData<Boolean> = enabled

    fun getCardList(): LiveData<ForgottenCards> = cardList

    /** How many of the chosen cards were bound and how many failed. */
    fun resultState(): LiveData<Pair<Int, Int>> = bound

    private fun call(block: suspend () -> Unit) {
        viewModelScope.launch {
            statusLazy.value.value = true
            runCatching { block() }.onFailure { progress.value = ForgetCardResult(null) }
            statusLazy.value.value = false
        }
    }

    fun loadForgetCardData() = call {
        val answer = presenter.isForgottenEnable()
        if (answer?.returnCode == IsMemberCardForgottenEnable.ReturnCode.API0001) enabled.value = true
        else progress.value = ForgetCardResult(null)
    }

    fun sendVerifyCode() = call {
        if (presenter.sendForgottenSms()?.returnCode == SendForgottenMembershipCardSMSData.ReturnCode.API0001) resultLazy.value.value = true
        else progress.value = ForgetCardResult(null)
    }

    /** Finds the member's unbound cards with the code texted. */
    fun findCards(verifyCode: String) = call {
        val answer = presenter.forgottenCards(verifyCode)
        if (answer?.returnCode == ForgottenMembershipCardsData.ReturnCode.API0001) {
            cardList.value = ForgottenCards(answer.data?.membershipCardList.orEmpty())
            forgetState.value = true
        } else {
            errorState.value = ""
        }
    }

    fun bindCards(cards: List<ForgottenMembershipCardsData.Card>) = call {
        val done = cards.count { presenter.bind(it.membershipCardCode, it.cardMetaId)?.returnCode == MemberBindCardData.ReturnCode.API0001 }
        bound.value = done to cards.size - done
    }
}
