package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for a list; readObject reads the element through CategoryListReader.
 */
object CategoryListItemReader : Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.CategoryList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.CategoryList = reader.readObject(CategoryListReader)
}
