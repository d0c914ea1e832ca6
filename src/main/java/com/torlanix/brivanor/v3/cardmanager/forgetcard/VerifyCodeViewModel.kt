package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import kotlinx.coroutines.launch
import o2.ShopConfig

/** The code step of the forgotten card flow: sending the code again, by text or by a voice call. */
class VerifyCodeViewModel : ViewModel() {
    private val progress = MutableLiveData<Boolean>()
    private val error = MutableLiveData<String?>()
    private val expired = MutableLiveData<Boolean>()
    /** The way a new code was just sent. */
    internal val channelData = lazy { MutableLiveData<VerifyCodeFragment.VerifyCodeChannel>() }
    /** Whether the next step can be taken (a code is entered). */
    val buttonData = lazy { MutableLiveData<Boolean>() }

    fun progressData(): LiveData<Boolean> = progress

    /** A send that failed, with the shop's message when it gave one. */
    fun errorData(): LiveData<String?> = error

    /** True when the code texted has run out. */
    fun timerData(): LiveData<Boolean> = expired

    fun onCodeExpired() {
        expired.value = true
    }

    internal fun resend(channel: VerifyCodeFragment.VerifyCodeChannel) {
        viewModelScope.launch {
            progress.value = true
            val service = TorlaNixApiClientKt.webApiService
            val sent = runCatching {
                if (channel == VerifyCodeFragment.VerifyCodeChannel.Voice) {
                    service.sendVerifyCodeByVoice(ShopConfig.getShopId()).body()?.returnCode == SendVerifyCodeByVoice.ReturnCode.API0001
                } else {
                    service.sendForgottenMembershipCardSMS(ShopConfig.getShopId()).body()?.returnCode == SendForgottenMembershipCardSMSData.ReturnCode.API0001
                }
            }.getOrDefault(false)
            if (sent) {
                expired.value = false
                channelData.value.value = channel
            } else {
                error.value = null
            }
            progress.value = false
        }
    }
}
