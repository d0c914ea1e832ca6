/*
 * Wraps LayoutTemplateData.invoke as a function object, so it can be passed wherever a
 * ResponseReader-to-fragment function is expected.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.apollographql.apollo.api.internal.ResponseReader

internal object LayoutTemplateDataReader : Function1<ResponseReader, LayoutTemplateData> {
    override fun invoke(reader: ResponseReader): LayoutTemplateData = LayoutTemplateData.invoke(reader)
}
