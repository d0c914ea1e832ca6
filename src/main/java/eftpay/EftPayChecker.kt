package eftpay

import android.app.Activity
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment

/** Whether the app opens an EFT Pay (AlipayHK) link itself: only once the page gave its pay data. */
class EftPayChecker(private val activity: Activity?) {
    fun canHandle(url: String, aliPayProcessData: String): Boolean =
        activity != null && aliPayProcessData.isNotEmpty() && GlobalPayReadyFragment.isEftPayUrl(url)
}
