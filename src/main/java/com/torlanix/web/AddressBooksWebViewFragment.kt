/*
 * Shows the address-book web page in add or edit mode, chosen by the navigation arguments.
 * onCreate picks the mode and builds the URL before the base fragment's onCreate runs.
 * onActivityCreated then exposes the fragment to the page's script as "android", so the page can
 * close the activity through FINISH_WEBVIEW.
 */
package com.torlanix.web

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgsLazy
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import app.ui.net.AdIdProvider
import bp.GlobalLayoutListener
import bp.ViewTouchListener

@StabilityInferred(parameters = 0)
class AddressBooksWebViewFragment : WebViewWithControlsFragment() {

    private val args: AddressBookWebFragmentArgs by NavArgsLazy(AddressBookWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    @JavascriptInterface
    fun FINISH_WEBVIEW() {
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If webView is null, both of these steps are skipped, but the layout listener below is
        // still assigned.
        webView?.addJavascriptInterface(this, "android")
        webView?.apply {
            isFocusable = true
            setOnTouchListener(ViewTouchListener(this@AddressBooksWebViewFragment))
        }
        globalLayoutListener = GlobalLayoutListener(this, 150.toFloat())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var uri = Uri.parse(AdIdProvider.getLocationBooksUrl())
        // The match is exact on the string: "edit" gives Edit, while "Edit" or any other value
        // gives Unknown and leaves the URL unchanged.
        val editType = EditType.entries.firstOrNull { it.value == args.pageType } ?: EditType.Unknown
        when (editType) {
            EditType.Add -> {
                uri = uri.buildUpon()
                    .appendQueryParameter("editType", EditType.Add.value)
                    .build()
            }
            EditType.Edit -> {
                // For addressBookId 12 this appends editType=edit&id=12 after any query the base
                // URL already has.
                uri = uri.buildUpon()
                    .appendQueryParameter("editType", EditType.Edit.value)
                    .appendQueryParameter("id", args.addressBookId.toString())
                    .build()
            }
            EditType.Unknown -> Unit
        }
        url = uri.toString()
        super.onCreate(savedInstanceState)
    }

    private enum class EditType(val value: String) {
        Add(value = "add"),
        Edit(value = "edit"),
        Unknown(value = "Unknown"),
    }
}
