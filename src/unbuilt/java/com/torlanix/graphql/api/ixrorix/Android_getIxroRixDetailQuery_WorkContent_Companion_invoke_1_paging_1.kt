/*
 * Function object that hands its reader to Paging.invoke and returns the Paging built from it
 * unchanged.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_WorkContent_Companion_invoke_1_paging_1 : Function1<q, Android_getIxroRixDetailQuery.Paging> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.Paging = Android_getIxroRixDetailQuery.Paging.invoke(reader)
}
