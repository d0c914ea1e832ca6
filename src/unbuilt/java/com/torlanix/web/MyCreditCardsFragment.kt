package com.torlanix.web

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import hostconfig.JsonHelper

@StabilityInferred(parameters = 1)
class MyCreditCardsFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Built on every onCreate, before super.onCreate reads it.
        url = "https://" + JsonHelper.lineConfig.host() + "/V2/MyAccount/CreditCardList"
        super.onCreate(savedInstanceState)
    }
}
