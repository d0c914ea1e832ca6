/*
 * Function object that hands its reader to Work1.invoke and returns a Work1, not a Work.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_WorkContent_Companion_invoke_1_works_1_1 : Function1<q, Android_getIxroRixDetailQuery.Work1> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.Work1 = Android_getIxroRixDetailQuery.Work1.invoke(reader)
}
