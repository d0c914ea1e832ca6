package com.torlanix.router

import android.content.Context

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

import f4.EnumResolver

import kotlin.reflect.KClass

import m5.OrderTypeEnum

import t2.InfoModuleType

import v2.LayoutTargetProperty

import a4.RouteComposer

import sh.NotifyRouteDeterminer

/**
 * Opens the sale page list from a layout template block whose target type resolves to
 * ShopSalePageCategory.
 */
private object SalePageListShopLayoutTemplateDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {

    override fun targetClass() = LayoutTemplateData::class

    override fun route(context: Context, target: LayoutTemplateData): RouteMeta {
        target as LayoutTemplateData
        // targetId must parse as an Int, or toInt throws.
        val id = target.targetInfo.targetId.toInt()
        // The 7th character of the target property holds the layout, the 3rd the order type
        val targetProperty = target.targetInfo?.targetProperty?.run {
            // An unknown layout letter falls back to s. The property string must be at least 7
            // characters long, or substring throws.
            EnumResolver.valueOfOrNull(substring(6, 7), LayoutTargetProperty.values()) ?: LayoutTargetProperty.s
        }
        val orderBy = target.targetInfo?.targetProperty?.let { s ->
            OrderTypeEnum.valueOf(s.substring(2, 3))
        }

        return RouteComposer.compose(
                RouteComposer.salePageListRouteName(),
                RouteComposer.salePageListBundle(id, targetProperty, orderBy?.orderType, 8),
                4
        )
    }

    override fun matches(target: LayoutTemplateData): Boolean {
        target as LayoutTemplateData
        val infoModuleType = EnumResolver.valueOfOrNull(target.targetInfo.targetType, InfoModuleType.values())
        return infoModuleType == InfoModuleType.ShopSalePageCategory
    }
}
