package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates to CustomLinkListMenu.invoke; the reader is passed through unchanged.
 */
object CustomLinkListMenuMapper : n<Android_getSidebarQuery.CustomLinkListMenu> {
    override fun map(responseReader: q): Android_getSidebarQuery.CustomLinkListMenu = Android_getSidebarQuery.CustomLinkListMenu.invoke(responseReader)
}
