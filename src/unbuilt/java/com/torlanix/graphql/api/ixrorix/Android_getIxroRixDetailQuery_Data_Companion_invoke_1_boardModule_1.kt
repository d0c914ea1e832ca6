/*
 * Function object that hands its reader to BoardModule.invoke and returns the BoardModule built
 * from it.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_Data_Companion_invoke_1_boardModule_1 : Function1<q, Android_getIxroRixDetailQuery.BoardModule> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.BoardModule = Android_getIxroRixDetailQuery.BoardModule.invoke(reader)
}
