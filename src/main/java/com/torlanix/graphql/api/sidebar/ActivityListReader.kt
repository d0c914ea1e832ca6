/*
 * Builds one ActivityList from a response reader via ActivityList.invoke; ActivityListItemReader
 * calls it for each list element.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object ActivityListReader : Function1<ResponseReader, Android_getSidebarQuery.ActivityList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ActivityList = Android_getSidebarQuery.ActivityList.invoke(reader)
}
