/*
 * Implements map by passing the reader to Info.invoke and returning that Info as Any.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.n
import e.d.a.g.t.q

class Android_getIxroRixDetailQuery_Info_Companion_Mapper_inlined_invoke_1 : n {
    override fun map(responseReader: q): Any = Android_getIxroRixDetailQuery.Info.invoke(responseReader)
}
