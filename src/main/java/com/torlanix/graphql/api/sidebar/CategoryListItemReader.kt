package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Per-item reader for a list; readObject reads the element through CategoryListReader.
 */
object CategoryListItemReader : Function1<q.ListItemReader, Android_getSidebarQuery.CategoryList> {
    override fun invoke(reader: q.ListItemReader): Android_getSidebarQuery.CategoryList = reader.readObject(CategoryListReader)
}
