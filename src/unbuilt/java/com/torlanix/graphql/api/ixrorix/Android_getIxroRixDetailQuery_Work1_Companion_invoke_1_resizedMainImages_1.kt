/*
 * Function object that hands its reader to ResizedMainImages1.invoke, so it yields a
 * ResizedMainImages1, not a ResizedMainImages.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_Work1_Companion_invoke_1_resizedMainImages_1 : Function1<q, Android_getIxroRixDetailQuery.ResizedMainImages1> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.ResizedMainImages1 = Android_getIxroRixDetailQuery.ResizedMainImages1.invoke(reader)
}
