package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Maps one ShopCategoryList object by delegating to ShopCategoryList.invoke.
 */
object ShopCategoryListMapper : n<Android_getSidebarQuery.ShopCategoryList> {
    override fun map(responseReader: q): Android_getSidebarQuery.ShopCategoryList = Android_getSidebarQuery.ShopCategoryList.invoke(responseReader)
}
