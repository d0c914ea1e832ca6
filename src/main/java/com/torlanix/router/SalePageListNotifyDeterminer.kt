/*
 * Routes push notifications for shop or mall sale page categories to the sale page list. matches
 * accepts only the two category target types, and only while the list is enabled. route maps the
 * same target type to the layout type and reads the category id from CustomField1.
 */
package com.torlanix.router

import android.content.Context

import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta

import f4.LayoutTargetType

import kotlin.reflect.KClass

import o2.ShopConfig

import a4.RouteComposer

import sh.NotifyRouteDeterminer

import v2.NotifyTargetType

internal object SalePageListNotifyDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun targetClass() = NotifyMessage::class

    override fun matches(target: NotifyMessage): Boolean {
        return when (NotifyTargetType.from(target.TargetType)) {
            NotifyTargetType.ShopSalePageCategory,
            NotifyTargetType.MallSalePageCategory -> {
                !ShopConfig.isSalePageListDisabled()
            }
            else -> false
        }
    }

    override fun route(context: Context, target: NotifyMessage): RouteMeta {
        // Any type other than MallSalePageCategory, including ShopSalePageCategory, is treated as
        // a shop category.
        val layoutTargetType =
                if (NotifyTargetType.from(target.TargetType) == NotifyTargetType.MallSalePageCategory) {
                    LayoutTargetType.Mall
                } else {
                    LayoutTargetType.Shop
                }
        val id =
                target.CustomField1.trim().toString().toInt()
        return RouteComposer.compose(
                "com.torlanix.base.router.args.SalePageListFragment",
                SalePageListFragmentArgs(categoryId = id, categoryType = layoutTargetType).toBundle()
        )
    }
}
