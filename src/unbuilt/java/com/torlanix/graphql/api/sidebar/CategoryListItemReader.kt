package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * Per-item reader for a list; reader.b reads the element through CategoryListReader.
 */
object CategoryListItemReader : Function1<q.a, Android_getSidebarQuery.CategoryList> {
    override fun invoke(reader: q.a): Android_getSidebarQuery.CategoryList = reader.b(CategoryListReader)
}
