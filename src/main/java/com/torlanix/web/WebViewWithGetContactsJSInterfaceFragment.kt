package com.torlanix.web

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import app.web.WebAppBridge
import org.json.JSONObject

/**
 * A web page whose script may ask for a phone number from the device's contacts
 * (`window.Android.GET_PHONE(callback)`): the chosen number is handed to the page's function
 * named [callback]. The page asks for the device's location as it opens.
 */
open class WebViewWithGetContactsJSInterfaceFragment : WebViewWithControlsFragment() {

    private var phoneCallback: String? = null

    private val contactPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data ?: return@registerForActivityResult
        requireContext().contentResolver.query(uri, arrayOf(Phone.NUMBER), null, null, null)?.use {
            if (it.moveToFirst()) webView?.evaluateJavascript("$phoneCallback(${JSONObject.quote(it.getString(0))})", null)
        }
    }

    override fun configureWebView(webView: WebView?) {
        super.configureWebView(webView)
        webView?.addJavascriptInterface(GetContactsBridge(webView), "Android")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestLocationPermission()
    }

    open fun requestLocationPermission() {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 0)
    }

    inner class GetContactsBridge(webView: WebView) : WebAppBridge(webView) {
        @JavascriptInterface
        fun GET_PHONE(callback: String) {
            phoneCallback = callback
            contactPicker.launch(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI))
        }
    }
}
