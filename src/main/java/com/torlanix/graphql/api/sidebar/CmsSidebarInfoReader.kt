/*
 * Builds the CmsSidebarInfo object from a response reader by passing the reader straight to
 * CmsSidebarInfo.invoke, as a function value.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object CmsSidebarInfoReader : Function1<ResponseReader, Android_getSidebarQuery.CmsSidebarInfo> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CmsSidebarInfo = Android_getSidebarQuery.CmsSidebarInfo.invoke(reader)
}
