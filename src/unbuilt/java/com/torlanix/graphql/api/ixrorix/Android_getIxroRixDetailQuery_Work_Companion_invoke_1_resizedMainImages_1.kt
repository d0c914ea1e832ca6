/*
 * Function object that hands its reader to ResizedMainImages.invoke and, unlike the Work1
 * counterpart, yields ResizedMainImages, not ResizedMainImages1.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_Work_Companion_invoke_1_resizedMainImages_1 : Function1<q, Android_getIxroRixDetailQuery.ResizedMainImages> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.ResizedMainImages = Android_getIxroRixDetailQuery.ResizedMainImages.invoke(reader)
}
