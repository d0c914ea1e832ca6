/*
 * Points the base web view fragment at the account's credit card list on the shop host, set before
 * the base onCreate runs.
 */
package com.torlanix.web

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import o2.ShopConfig

@StabilityInferred(parameters = 1)
class MyCreditCardsFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        url = "https://" + ShopConfig.host() + "/V2/MyAccount/CreditCardList"
        super.onCreate(savedInstanceState)
    }
}
