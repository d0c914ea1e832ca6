/*
 * Routes CMS layout template items whose target type resolves to CmsType.SalePage to the product
 * page. The product id is targetInfo.targetId converted to Int, and the full-stack flag is false.
 * Every other resolved type is left unmatched.
 */
package com.torlanix.router

import android.content.Context
import a4.RouteBuilder
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import f4.EnumResolver
import sh.NotifyRouteDeterminer
import app.model.pagetype.CmsType

object ProductPageLayoutDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {
    override fun targetClass() = LayoutTemplateData::class

    override fun matches(target: LayoutTemplateData): Boolean {
        val type = EnumResolver.resolve(target.targetInfo.targetType, CmsType.values())
        return type == CmsType.SalePage
    }

    override fun route(
        context: Context,
        target: LayoutTemplateData
    ): RouteMeta {
        return RouteBuilder.productIdRoute(
            target.targetInfo.targetId.toInt(),
            false
        )
    }
}
