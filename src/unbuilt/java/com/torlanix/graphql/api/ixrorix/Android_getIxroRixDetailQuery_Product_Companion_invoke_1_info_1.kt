/*
 * Function object that hands its reader to Info.invoke and returns the Info built from it.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_Product_Companion_invoke_1_info_1 : Function1<q, Android_getIxroRixDetailQuery.Info> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.Info = Android_getIxroRixDetailQuery.Info.invoke(reader)
}
