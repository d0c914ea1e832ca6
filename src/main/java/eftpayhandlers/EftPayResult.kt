package eftpayhandlers

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.web.UrlHandler

/** Hands an EFT Pay link to the pay app that takes it (none here: the page then loads it). */
class EftPayResult : UrlHandler {
    override fun open(activity: FragmentActivity, fragment: Fragment?, webView: WebView?, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
