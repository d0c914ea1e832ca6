package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import common.WalletEventType

/**
 * Stand-in for the wallet SDK's view model (the wallet service is a pay service that is not rebuilt
 * here): loading finds no wallet service and reports a system error, so no wallet is activated and no
 * payment is made.
 */
class WalletViewModel(val config: Config) : ViewModel() {

    /** The screen the caller asks for and the app the wallet opens in. */
    class Config(val screen: WalletScreen, val hostApp: String) {
        /** The stand-in keeps no wallet between launches: every launch is a first load. */
        val firstLoad = true

        /** The stand-in has no sign-in of its own. */
        val loginRequired = false
    }

    class State(val status: WalletStatus?, val theme: Theme?)
    class Theme(val brandStyle: BrandStyle?)
    class BrandStyle(val color: String?)
    class StatusBarStyle(val color: Int, val lightStatusBars: Boolean)
    class User(val id: String)

    val state = MutableLiveData<State?>()
    val events = MutableLiveData<WalletEventType?>()
    val results = MutableLiveData<WalletErrorType?>()
    val errors = MutableLiveData<WalletErrorType?>()
    val loading = MutableLiveData<Boolean?>()
    val brightness = MutableLiveData<Float?>()
    val statusBarStyle = MutableLiveData<StatusBarStyle?>()
    var token: String? = null
    var currentUser: User? = null

    /** There is no wallet service to ask: the load ends at once with its system error. */
    fun load(firstLoad: Boolean) {
        loading.value = false
        events.value = WalletEventType.SystemError
    }

    fun accessToken(): String? = token

    fun user(): User? = currentUser

    companion object {
        fun json(): JsonAdapter<User> =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(User::class.java)
    }
}
