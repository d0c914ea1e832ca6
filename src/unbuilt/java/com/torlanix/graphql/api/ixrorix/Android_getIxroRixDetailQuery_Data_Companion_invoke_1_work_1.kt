/*
 * Function object that hands its reader to Work.invoke and returns the Work built from it.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_Data_Companion_invoke_1_work_1 : Function1<q, Android_getIxroRixDetailQuery.Work> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.Work = Android_getIxroRixDetailQuery.Work.invoke(reader)
}
