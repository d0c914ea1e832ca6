/*
 * Routes CMS layout template items of the shop sale page category type to the sale page list.
 * matches resolves the item's target type against CmsType. route takes the category id from
 * targetId and derives the list mode and sort order from single characters of the target property
 * string.
 */
package com.torlanix.router

import android.content.Context

import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

import f4.EnumResolver
import f4.LayoutTargetType

import kotlin.reflect.KClass

import app.salepage.category.SalePageOrder

import app.model.pagetype.CmsType

import v2.LayoutTargetProperty

import a4.RouteComposer

import sh.NotifyRouteDeterminer

internal object SalePageListShopLayoutTemplateDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {

    override fun targetClass() = LayoutTemplateData::class

    override fun route(context: Context, target: LayoutTemplateData): RouteMeta {
        val id = target.targetInfo.targetId.toInt()
        // The 7th character of the target property holds the layout, the 3rd the order type
        val targetProperty = target.targetInfo?.targetProperty?.run {
            // A character that resolves to no LayoutTargetProperty falls back to s, while a null
            // property leaves listMode null.
            EnumResolver.resolve(substring(6, 7), LayoutTargetProperty.values()) ?: LayoutTargetProperty.s
        }
        val orderBy = target.targetInfo?.targetProperty?.let { s ->
            SalePageOrder.valueOf(s.substring(2, 3))
        }

        return RouteComposer.compose(
                "com.torlanix.base.router.args.SalePageListFragment",
                SalePageListFragmentArgs(categoryId = id, categoryType = LayoutTargetType.Shop, listMode = targetProperty, orderBy = orderBy?.orderType).toBundle()
        )
    }

    override fun matches(target: LayoutTemplateData): Boolean {
        val infoModuleType = EnumResolver.resolve(target.targetInfo.targetType, CmsType.values())
        return infoModuleType == CmsType.ShopSalePageCategory
    }
}
