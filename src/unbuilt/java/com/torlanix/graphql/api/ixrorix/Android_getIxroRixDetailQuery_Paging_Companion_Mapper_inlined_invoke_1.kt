/*
 * Implements map by passing the reader to Paging.invoke and returning that Paging as Any.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.n
import e.d.a.g.t.q

class Android_getIxroRixDetailQuery_Paging_Companion_Mapper_inlined_invoke_1 : n {
    override fun map(responseReader: q): Any = Android_getIxroRixDetailQuery.Paging.invoke(responseReader)
}
