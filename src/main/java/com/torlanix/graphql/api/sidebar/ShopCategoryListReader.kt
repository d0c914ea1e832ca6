/*
 * Builds one ShopCategoryList from a response reader by delegating to ShopCategoryList.invoke,
 * exposed as a function object.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object ShopCategoryListReader : Function1<ResponseReader, Android_getSidebarQuery.ShopCategoryList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ShopCategoryList = Android_getSidebarQuery.ShopCategoryList.invoke(reader)
}
