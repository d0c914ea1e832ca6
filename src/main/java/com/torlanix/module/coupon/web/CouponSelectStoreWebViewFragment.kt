/*
 * Hosts a web page where the user picks a store for a coupon exchange. The fragment registers
 * itself as the page's JavaScript bridge, and SEND_LOCATION_DATA receives the chosen location as
 * JSON. It then asks the location-detail API about that location code and shows either an error
 * message or a confirm dialog that hands the store details to ExchangeCouponClickListener. A blur
 * overlay covers the page from onActivityCreated until loading ends, and again while the request
 * runs. Back either steps through web history or asks before finishing the activity.
 */
package com.torlanix.module.coupon.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import app.lib.rx.util.RxHelper

import com.google.gson.Gson
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationDetailListResponse
import com.torlanix.nineyirouter.routeargs.argsgen.CouponSelectStoreWebViewFragmentArgs
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

import cp.LocationSelectJsInterface
import cp.StoreLocationData

import dialog.DialogHelper

import io.reactivex.disposables.Disposable

import app.api.ApiReturnCode

import com.torlanix.R

import o2.ShopConfig

import cytero.model.CyteRoItem as CouponData

import androidx.navigation.NavArgsLazy

import tb.ExchangeCouponClickListener

import y3.DisposableBag
import app.rx.ErrorLoggingSubscriber
import app.theme.showAlertDialogWithCancel
import app.theme.showMessageDialogWithButtons
import util.StringUtils

class CouponSelectStoreWebViewFragment :
    LocationSelectJsInterface,
    WebViewWithControlsFragment() {
    /**
     * Holds the location request subscriptions; onStop clears it, so a response arriving after the
     * fragment stops is not handled.
     */
    private val disposables3 = DisposableBag()
    /**
     * Throws IllegalStateException on first use if the fragment was created without an arguments
     * bundle.
     */
    private val argsLazy = NavArgsLazy(CouponSelectStoreWebViewFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // coupon data passed in the args as a JSON string
    val dataLazy = lazy {
        // Parsed with Gson on first access and then cached by lazy.
        Gson().fromJson(argsLazy.value.couponJsonStr, CouponData::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // show progress view until the page is finished
        showBlur()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The page address comes from the extraUrl argument and is read once when the fragment is
        // created.
        url = argsLazy.value.extraUrl
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        val title = getString(R.string.coupon_select_store_title)
        // The same string is used for the custom title and for showMessage.
        customTitle = title
        showMessage(title)

        (context as? WebViewContentActivity)?.applyToolbarState(false, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Exposes this object to page scripts under the name "android"; if webView is null, no
        // bridge is added and the page cannot call FINISH_WEBVIEW or SEND_LOCATION_DATA.
        webView?.addJavascriptInterface(this, "android")

        return view
    }

    /**
     * Hides the blur both when a load finishes and when it reports an error, so a failed load does
     * not leave the overlay up.
     */
    inner class PageFinishedClient : WebViewClientImpl() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideBlur()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            hideBlur()
        }
    }

    override fun createWebViewClient(): WebViewClient {
        return PageFinishedClient()
    }

    override fun handleBack(): Boolean {
        val webView = webView
        // With no web history left, back is consumed and the leave prompt appears instead of
        // leaving at once.
        return if (webView?.canGoBack() == true) {
            super.handleBack()
        } else {
            handleReturnPage()
            return true
        }
    }

    private fun handleReturnPage() {
        // "Continue" only dismisses the prompt, while "leave" finishes the whole hosting activity.
        showAlertDialogWithCancel(
            requireContext(),
            null,
            getString(R.string.coupon_select_store_leave_dialog_msg),
            getString(R.string.coupon_select_store_btn_continue),
            { dialog, _ -> dialog?.dismiss() },
            getString(R.string.coupon_select_store_btn_leave),
            { _, _ -> activity?.finish() },
            true,
            null
        )
    }

    @JavascriptInterface
    override fun FINISH_WEBVIEW() {
        activity?.finish()
    }

    // called from the page's JavaScript with the selected location
    @JavascriptInterface
    override fun SEND_LOCATION_DATA(jsonString: String) {
        // Malformed JSON makes Gson throw here, before the blur is shown or any request is made.
        val locationData: StoreLocationData = Gson().fromJson(jsonString, StoreLocationData::class.java)

        showBlur()

        val locationApi = TorlaNixApiClient.instance.webApiService

        // The request holds the shop id and a one-element list with the selected location code.
        val disposable: Disposable = RxHelper.prepare(
            locationApi.getLocationDetailList(
                LocationDetailListRequest(
                    ShopConfig.getShopId(),
                    listOf(locationData.locationCode)
                )
            )
        )
            .subscribeWith(object : ErrorLoggingSubscriber<LocationDetailListResponse>() {

                override fun onError(e: Throwable) {
                    StringUtils.handleError(e)
                    hideBlur()
                }

                override fun onNext(result: LocationDetailListResponse?) {
                    if (result != null) {
                        // Success is decided by comparing returnCode with the string form of
                        // API0001.
                        val apiSuccess = (result.returnCode == ApiReturnCode.API0001.toString())
                        if (apiSuccess && result.data.isNotEmpty()) {
                            // Only the first returned entry is checked; if it is invisible or
                            // deleted, the store-missing message is shown instead of the confirm
                            // dialog.
                            if (result.data[0].isInvisible || result.data[0].isDelete) {
                                DialogHelper.showMessageDialog(
                                    context, getString(R.string.coupon_select_store_store_miss_error)
                                ) { dialog, _ -> dialog?.dismiss() }
                            } else {
                                showStoreSelectConfirmDialog(locationData, result)
                            }
                        } else {
                            // A failed code or an empty data list shows the server's own message.
                            DialogHelper.showMessageDialog(context, result.message, null)
                        }
                    }

                    // Runs for every onNext, including a null result, and onError hides it too, so
                    // the blur is removed however the request ends.
                    hideBlur()
                }
            })

        disposables3.add(disposable)
    }

    override fun onStop() {
        super.onStop()
        // Clearing here disposes any request still in flight.
        disposables3.clear()
    }

    /**
     * Needs response.data to be non-empty; the only caller checks this first.
     */
    private fun showStoreSelectConfirmDialog(data: StoreLocationData, response: LocationDetailListResponse) {
        val locationId = data.locationId
        val locationCode = data.locationCode
        val storeName = data.storeName
        val priceValue = data.priceValue

        val name = response.data[0].name
        // A null outerLocationCode becomes an empty string before it is passed to the click
        // listener.
        val outerLocationCode = response.data[0].outerLocationCode ?: ""

        // The message is filled with the page's store name and price value, while the listener
        // receives the name from the API response.
        val message = getString(
            R.string.coupon_point_exchange_list_point_to_exchange,
            storeName,
            priceValue
        )

        // show the confirm dialog after the store is selected
        showMessageDialogWithButtons(
            requireContext(),
            message,
            true,
            getString(R.string.coupon_point_exchange_list_ok),
            ExchangeCouponClickListener(this, locationId, locationCode, outerLocationCode, name),
            getString(R.string.coupon_point_exchange_list_cancel),
            null
        )
    }
}
