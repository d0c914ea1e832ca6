/*
 * Maps a response reader to a CustomLinkListMenu through the ResponseFieldMapper interface,
 * leaving all field reading to CustomLinkListMenu.invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object CustomLinkListMenuMapper : ResponseFieldMapper<Android_getSidebarQuery.CustomLinkListMenu> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CustomLinkListMenu = Android_getSidebarQuery.CustomLinkListMenu.invoke(responseReader)
}
