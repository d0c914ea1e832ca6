package com.torlanix.module.login.socialsignin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rx.DisposableHolder
import hd.SocialSignInFactoryParams
import hd.SocialSignInResult
import l8.LoginApiProvider

/**
 * The social sign-in's phone step: checks the number with the shop (as the phone login does), asks
 * the member to confirm it, then asks the shop to text a code to it for the sign-in's token. The
 * shop refuses a token that no sign-in gave, and its message shows.
 */
class SocialSignInViewModel(
    private val params: SocialSignInFactoryParams,
    private val api: LoginApiProvider,
) : ViewModel() {
    sealed class SocialSignInState {
        object NextTip : SocialSignInState()
        class ErrorMessage(val message: String) : SocialSignInState()
    }

    val disposables = DisposableHolder()
    val isLoading = MutableLiveData<Boolean?>()
    val phoneNumber = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String?>()
    val state = MutableLiveData<SocialSignInState>()
    val navigateToLoginMain = MutableLiveData<Boolean?>()
    val socialSignInResult = MutableLiveData<SocialSignInResult?>()
    val isLineAlreadyLinked = MutableLiveData<Boolean?>()
    private var countryCode = ""
    private var cellPhone = ""
    private var registered = false

    fun checkMobile(countryCode: String, cellPhone: String, countryShortName: String) {
        this.countryCode = countryCode
        this.cellPhone = cellPhone
        isLoading.value = true
        disposables.disposables.add(api.getRegisterStatus(params.shopId, countryCode, cellPhone)
            .doFinally { isLoading.value = false }
            .subscribe({
                // API3021: a member has this number; API3022: none has it yet.
                when (it.ReturnCode) {
                    "API3021", "API3022" -> {
                        registered = it.ReturnCode == "API3021"
                        state.value = SocialSignInState.NextTip
                    }
                    else -> state.value = SocialSignInState.ErrorMessage(it.Message.orEmpty())
                }
            }, { errorMessage.value = it.message.orEmpty() }))
    }

    fun confirmToNext() {
        isLoading.value = true
        disposables.disposables.add(api.createThirdpartyRegisterRequest(params.token, countryCode, cellPhone, params.shopId)
            .doFinally { isLoading.value = false }
            .subscribe({
                // API3211: the code was texted to the number.
                if (it.ReturnCode == "API3211") {
                    socialSignInResult.value = SocialSignInResult(needsPassword = !registered, isLinked = false)
                } else {
                    state.value = SocialSignInState.ErrorMessage(it.Message.orEmpty())
                }
            }, { errorMessage.value = it.message.orEmpty() }))
    }
}
