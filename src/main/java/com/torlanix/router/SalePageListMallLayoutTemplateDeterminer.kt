/*
 * Routes CMS layout items whose target type resolves to SalePageCategory to SalePageListFragment
 * as a Mall category list. route reads the category id from targetId. It reads list mode and sort
 * order from single characters at fixed positions in targetProperty.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import f4.EnumResolver
import f4.LayoutTargetType
import kotlin.reflect.KClass
import sh.NotifyRouteDeterminer
import app.model.pagetype.CmsType
import v2.LayoutTargetProperty
import app.salepage.category.SalePageOrder

internal object SalePageListMallLayoutTemplateDeterminer : NotifyRouteDeterminer<LayoutTemplateData>() {

    override fun targetClass(): KClass<LayoutTemplateData> = LayoutTemplateData::class

    @Suppress("RedundantModalityModifier")
    final override fun matches(target: LayoutTemplateData): Boolean {
        return EnumResolver.resolve(
            target.targetInfo.targetType,
            CmsType.values(),
        ) == CmsType.SalePageCategory
    }

    @Suppress("RedundantModalityModifier")
    final override fun route(context: Context, target: LayoutTemplateData): RouteMeta? {
        // targetId must be an integer string; any other text throws.
        val categoryId = target.targetInfo.targetId.toInt()
        // The character at index 6 picks the list mode, and an unknown character falls back to
        // LayoutTargetProperty.s. A null targetProperty gives a null mode. A property of 6
        // characters or fewer makes substring throw.
        val layoutTargetProperty = target.targetInfo
            ?.targetProperty
            ?.substring(6, 7)
            ?.let {
                EnumResolver.resolve(it, LayoutTargetProperty.values()) ?: LayoutTargetProperty.s
            }

        // The character at index 2 must be the exact name of a SalePageOrder constant, because
        // valueOf throws for any other text.
        val wcode =
            target.targetInfo?.targetProperty?.substring(2, 3)?.let { SalePageOrder.valueOf(it) }

        return RouteComposer.compose(
            "com.torlanix.base.router.args.SalePageListFragment",
            SalePageListFragmentArgs(
                categoryId = categoryId,
                listMode = layoutTargetProperty,
                orderBy = wcode?.orderType,
                categoryType = LayoutTargetType.Mall,
            ).toBundle(),
        )
    }
}
