/*
 * Builds the catering reservation page URL from the shop host and the navigation arguments, then
 * hands it to the base fragment's onCreate.
 */
package com.torlanix.web

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgsLazy
import com.torlanix.base.router.args.CateringReservationDetailArgs
import o2.ShopConfig

@StabilityInferred(parameters = 0)
class CateringReservationDetailFragment : WebViewWithControlsFragment() {

    private val args: CateringReservationDetailArgs by NavArgsLazy(CateringReservationDetailArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val host = ShopConfig.host()
        val serviceType = args.serviceType
        val brandId = args.brandId
        val storeId = args.storeId
        url = ("https://" + host + "/catalog/inlineWrapper/CateringReservation/" + serviceType + "?brandId=" + brandId + "&branchId=" + storeId)
        super.onCreate(savedInstanceState)
    }
}
