/*
 * Exposes FreeShippingTypeTag parsing as a ResponseFieldMapper, so map passes the reader unchanged
 * to FreeShippingTypeTag.invoke, the same entry MainInfoFreeShippingTypeTagReader uses.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.FreeShippingTypeTag

class FreeShippingTypeTagMapper : ResponseFieldMapper<FreeShippingTypeTag> {


    override fun map(responseReader: ResponseReader): FreeShippingTypeTag {
        return FreeShippingTypeTag.invoke(
            responseReader
        )
    }
}
