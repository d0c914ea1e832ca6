/*
 * Shows a bottom sheet built from the bundle that newInstance fills, and a tap on its query button
 * fetches the sale page's info and routes to the store stock query screen with it. The request's
 * subscription is kept in loading, so a new tap drops the earlier request and onDestroy drops any
 * request still open. Success and failure both close the sheet, and a failure first hands a
 * message to the listener.
 */
package com.torlanix.px.selectstore.nearbystockspopup

import a4.RouteComposer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cms.config.AppConfig
import app.util.ImageLoader
import com.torlanix.R
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.Disposable

/**
 * A product's store stock sheet on the PX list: the product, and a button that opens the store
 * stock query for it (its SKUs and the stores that have them); a product that cannot be loaded is
 * reported to the listener.
 */
class NearbyRetailStoreStocksPopup : NyBottomSheetDialogFragment() {
    /**
     * Receives the failure text. It is held only by this instance and not in the arguments, so a
     * sheet that the system recreates has no listener.
     */
    private var listener: ((String) -> Unit)? = null
    private var loading: Disposable? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.px_nearby_stocks_popup, container, false)
        // This throws IllegalStateException when no arguments were set, so the sheet must be
        // created through newInstance.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.px_nearby_stocks_name).text = args.getString(NAME)
        ImageLoader.getInstance(inflater.context).displayImage(args.getString(IMAGE), view.findViewById<ImageView>(R.id.px_nearby_stocks_image))
        // The id is read when the button is tapped, and a missing key reads as 0.
        view.findViewById<View>(R.id.px_nearby_stocks_query).setOnClickListener { openStockQuery(args.getInt(SALE_PAGE_ID)) }
        return view
    }

    private fun openStockQuery(salePageId: Int) {
        loading?.dispose()
        loading = TorlaNixApiClient.getSalePageV2Info(AppConfig.getShopId(), salePageId.toString(), 1, "")
            .subscribe({
                // If the sheet is no longer attached when the answer arrives, it neither navigates
                // nor dismisses itself.
                val activity = activity ?: return@subscribe
                RouteComposer.compose(
                    "com.torlanix.base.router.args.StoreStockQueryFragment",
                    StoreStockQueryFragmentArg(SalePageWrapper(it)).toBundle()
                ).navigate(activity)
                dismiss()
            }, {
                // A failure without a message falls back to the list's error string.
                listener?.invoke(it.message ?: getString(R.string.px_sale_page_list_error))
                dismiss()
            })
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val SALE_PAGE_ID = "com.torlanix.px.nearbystocks.salePageId"
        private const val NAME = "com.torlanix.px.nearbystocks.name"
        private const val IMAGE = "com.torlanix.px.nearbystocks.image"

        fun newInstance(salePageId: Int, productName: String, imageUrl: String) = NearbyRetailStoreStocksPopup().apply {
            arguments = Bundle().apply {
                putInt(SALE_PAGE_ID, salePageId)
                putString(NAME, productName)
                putString(IMAGE, imageUrl)
            }
        }
    }
}
