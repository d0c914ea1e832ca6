/*
 * Builds the SalePageGroup model from three generated GraphQL group types or from a JSON string.
 * The three fromBff overloads apply the same mapping to differently typed sources. The icon
 * style's raw value goes through SalePageGroupIconStyle.from, and each nested item becomes a
 * GroupItem. fromJson instead decodes through the shared Gson instance and reports failure as null
 * rather than throwing.
 */
package com.torlanix.data.model.salepagegroup

import com.google.gson.reflect.TypeToken
import com.torlanix.graphql.api.Android_smartTagDataQuery
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.fragment.SalePageFromSearch
import json.JsonHelper

/**
 * Holds a group's title, icon style and items; when built by fromBff, none of these is null.
 */
data class SalePageGroup(
    val groupTitle: String,
    val groupIconStyle: SalePageGroupIconStyle,
    val groupItems: List<GroupItem>,
) {
    companion object {
        @JvmStatic
        fun fromBff(
            bffSalePageGroup: SalePage.SalePageGroup?,
        ): SalePageGroup? {
            // A null source returns null; otherwise a missing title becomes empty, a missing item
            // list becomes empty, and an absent or unknown style becomes Square.
            return bffSalePageGroup?.let {
                // Null elements are kept, not dropped: they become GroupItem(0, "", ""), so a
                // source list [null, item] still yields two entries.
                SalePageGroup(
                    groupTitle = bffSalePageGroup.groupTitle ?: "",
                    groupIconStyle = SalePageGroupIconStyle.from(bffSalePageGroup.groupIconStyle?.rawValue),
                    groupItems = bffSalePageGroup.groupItems?.map { item ->
                        GroupItem(
                            salePageId = item?.salePageId ?: 0,
                            itemTitle = item?.itemTitle ?: "",
                            itemUrl = item?.itemUrl ?: ""
                        )
                    } ?: listOf()
                )
            }
        }

        @JvmStatic
        fun fromJson(json: String): SalePageGroup? = try {
            // The anonymous TypeToken subclass captures the full SalePageGroup type so that Gson
            // knows what to build.
            val type = object : TypeToken<SalePageGroup>(){}.type
            JsonHelper.gson.fromJson(json, type)
        } catch (e: Throwable) {
            // Any Throwable from parsing, including malformed JSON, is caught here and turned into
            // null.
            null
        }

        @JvmStatic
        fun fromBff(
            bffSalePageGroup: Android_smartTagDataQuery.SalePageGroup?
        ): SalePageGroup? {
            // Applies the same mapping as the SalePage overload to the smart-tag query's group
            // type.
            return bffSalePageGroup?.let {
                SalePageGroup(
                    groupTitle = bffSalePageGroup.groupTitle ?: "",
                    groupIconStyle = SalePageGroupIconStyle.from(bffSalePageGroup.groupIconStyle?.rawValue),
                    groupItems = bffSalePageGroup.groupItems?.map { item ->
                        GroupItem(
                            salePageId = item?.salePageId ?: 0,
                            itemTitle = item?.itemTitle ?: "",
                            itemUrl = item?.itemUrl ?: ""
                        )
                    } ?: listOf()
                )
            }
        }

        @JvmStatic
        fun fromBff(
            bffSalePageGroup: SalePageFromSearch.SalePageGroup?,
        ): SalePageGroup? {
            // Applies the same mapping again to the SalePageFromSearch fragment's group type.
            return bffSalePageGroup?.let {
                SalePageGroup(
                    groupTitle = bffSalePageGroup.groupTitle ?: "",
                    groupIconStyle = SalePageGroupIconStyle.from(bffSalePageGroup.groupIconStyle?.rawValue),
                    groupItems = bffSalePageGroup.groupItems?.map { item ->
                        GroupItem(
                            salePageId = item?.salePageId ?: 0,
                            itemTitle = item?.itemTitle ?: "",
                            itemUrl = item?.itemUrl ?: ""
                        )
                    } ?: listOf()
                )
            }
        }
    }

    /**
     * One entry of a group; when built by fromBff, a missing id becomes 0 and missing text becomes
     * empty.
     */
    data class GroupItem(
        val salePageId: Int,
        val itemTitle: String,
        val itemUrl: String,
    )
}
