/*
 * Routes push notifications whose target type is a mall or shop sale page category to the PX sale
 * page list screen, but only while the PX list feature is enabled; CustomField1 carries the
 * category id.
 */
package com.torlanix.router

import android.content.Context
import a4.RouteComposer
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import o2.ShopConfig
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType

internal object PXSalePageListNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {
    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        val type = NotifyTargetType.from(target.TargetType)
        return (type == NotifyTargetType.MallSalePageCategory || type == NotifyTargetType.ShopSalePageCategory) && ShopConfig.isPxSalePageListEnabled()
    }

    /**
     * CustomField1 is trimmed and then parsed with toInt, so " 8350 " gives 8350, while empty or
     * non-numeric text throws NumberFormatException instead of returning null.
     */
    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // salePageCategoryId
        val shopCategoryId = target.CustomField1.trim().toInt()
        return RouteComposer.compose(
            "com.torlanix.base.router.args.PxSalePageListMainFragment",
            PxSalePageListMainFragmentArgs(shopCategoryId).toBundle()
        )
    }
}
