package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Entry point mapping the root Data object from the response reader.
 */
object DataMapper : n<Android_getSidebarQuery.Data> {
    override fun map(responseReader: q): Android_getSidebarQuery.Data? = Android_getSidebarQuery.Data.invoke(responseReader)
}
