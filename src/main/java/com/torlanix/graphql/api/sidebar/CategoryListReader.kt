/*
 * Builds one CategoryList from a response reader via CategoryList.invoke; CategoryListItemReader
 * calls it for each list element.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CategoryListReader : Function1<ResponseReader, Android_getSidebarQuery.CategoryList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CategoryList = Android_getSidebarQuery.CategoryList.invoke(reader)
}
