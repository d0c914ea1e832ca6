package com.garravio.sdk.wallet

import android.app.Activity
import android.content.Intent

/** Stand-in for the wallet SDK's launch argument reader (the wallet SDK is not rebuilt here). */
object WalletArgsReader {
    /** The screen the caller names under "screen"; without one, Check, which has no screen of its own. */
    fun fromIntent(intent: Intent): WalletScreen =
        intent.getStringExtra("screen")?.let { WalletScreen.valueOf(it) } ?: WalletScreen.Check

    /** The app that hosts the wallet. */
    fun fromActivity(activity: Activity): String = activity.packageName
}
