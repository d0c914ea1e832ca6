/*
 * Routes layout-template data whose target type resolves to the hot-sale weekly CMS type. matches
 * checks that type, targetClass declares LayoutTemplateData as the handled input, and route
 * returns the route metadata from ArgsRouteBuilder.
 */
package com.torlanix.module.hotsale.router

import android.content.Context

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta

import f4.EnumResolver

import app.model.pagetype.CmsType

import sh.NotifyRouteDeterminer

import xl.ArgsRouteBuilder

import kotlin.reflect.KClass

internal object HotSaleLayoutTemplateDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {

    /**
     * The raw target type is resolved against every CmsType value, and only a HotSaleWeekly result
     * returns true.
     */
    override fun matches(target: LayoutTemplateData): Boolean =
        EnumResolver.resolve(target.targetInfo.targetType, CmsType.values()) == CmsType.HotSaleWeekly

    override fun targetClass(): KClass<LayoutTemplateData> = LayoutTemplateData::class

    /**
     * Neither context nor target is read, so every matched item gets the same route.
     */
    override fun route(context: Context, target: LayoutTemplateData): RouteMeta =
        ArgsRouteBuilder.build()
}
