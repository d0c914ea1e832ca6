package com.garravio.sdk.wallet

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Stand-in for the wallet SDK's verification dialogs and their listeners (the SDK is not rebuilt
 * here): plain empty dialogs that verify nothing.
 */
class VerifyDialog : DialogFragment() {
    private var listener: DefaultList? = null

    fun setListener(listener: DefaultList) {
        this.listener = listener
    }
}

class LoginVerifyDialog : DialogFragment() {
    private var listener: AnalyticsTracker? = null

    fun setListener(listener: AnalyticsTracker) {
        this.listener = listener
    }
}

class DefaultList(val activity: FragmentActivity)

class AnalyticsTracker(val activity: FragmentActivity)
