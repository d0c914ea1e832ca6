/*
 * Maps a response reader into a ShopCategoryList by delegating to ShopCategoryList.invoke, so it
 * can be passed wherever a ResponseFieldMapper is expected.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object ShopCategoryListMapper : ResponseFieldMapper<Android_getSidebarQuery.ShopCategoryList> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ShopCategoryList = Android_getSidebarQuery.ShopCategoryList.invoke(responseReader)
}
