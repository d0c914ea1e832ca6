/*
 * Reads the app enable flag from an Apollo app-state response into a new ShopStatus.
 */
package app.core

import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery

import com.apollographql.apollo.api.Response

import io.reactivex.functions.Function

object AppEnableStatusMapper : Function<Response<*>, ShopStatus> {
    override fun apply(response: Response<*>): ShopStatus {
        val shopStatus = ShopStatus()
        val data = (response.data as AppEnableStatusQuery.Data?)
        // A missing level anywhere on this path, null data included, counts as disabled.
        shopStatus.IsEnable = data?.appState?.appEnableStatus?.isEnable ?: false
        return shopStatus
    }
}
