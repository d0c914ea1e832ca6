/*
 * Function object that hands its reader to WorkContent.invoke and returns the WorkContent built
 * from it.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_Board_Companion_invoke_1_workContent_1 : Function1<q, Android_getIxroRixDetailQuery.WorkContent> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.WorkContent = Android_getIxroRixDetailQuery.WorkContent.invoke(reader)
}
