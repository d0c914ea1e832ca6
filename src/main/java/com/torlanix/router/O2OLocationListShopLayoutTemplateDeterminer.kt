package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import f4.EnumResolver
import o2.ShopConfig
import sh.NotifyRouteDeterminer
import app.model.pagetype.CmsType

/**
 * Layout template items whose target type resolves to LocationList open the location list.
 */
internal object O2OLocationListShopLayoutTemplateDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {

    override fun targetClass() = LayoutTemplateData::class

    /**
     * A target type that resolves to no known CmsType does not match.
     */
    override fun matches(target: LayoutTemplateData): Boolean {
        return EnumResolver.resolve(
            target.targetInfo.targetType,
            CmsType.values()
        ) == CmsType.LocationList
    }

    override fun route(context: Context, target: LayoutTemplateData): RouteMeta {
        return RouteComposer.compose(
            key = "com.torlanix.base.router.args.O2OLocationListFragment",
            args = O2OLocationListFragmentArgs(
                // falls back to the current shop when the target id is missing or not numeric
                shopId = target.targetInfo.targetId?.toIntOrNull() ?: ShopConfig.getShopId()
            ).toBundle()
        )
    }
}
