package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Delegates to CustomLinkListMenu.invoke; the reader is passed through unchanged.
 */
object CustomLinkListMenuMapper : n<Android_getSidebarQuery.CustomLinkListMenu> {
    override fun map(responseReader: q): Android_getSidebarQuery.CustomLinkListMenu? = Android_getSidebarQuery.CustomLinkListMenu.invoke(responseReader)
}
