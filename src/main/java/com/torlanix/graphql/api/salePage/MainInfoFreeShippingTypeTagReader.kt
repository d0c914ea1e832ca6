/*
 * Builds one FreeShippingTypeTag from a reader already positioned on that object's fields, using
 * the same FreeShippingTypeTag.invoke as FreeShippingTypeTagMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.FreeShippingTypeTag

internal object MainInfoFreeShippingTypeTagReader : Function1<ResponseReader, FreeShippingTypeTag> {
    operator override fun invoke(reader: ResponseReader): FreeShippingTypeTag {
        return FreeShippingTypeTag.invoke(
            reader
        )
    }
}
