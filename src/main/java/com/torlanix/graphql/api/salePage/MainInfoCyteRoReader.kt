package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.CyteRo

/**
 * Builds one CyteRo from a reader already positioned on that coupon's fields.
 */
internal object MainInfoCyteRoReader : Function1<ResponseReader, CyteRo> {
    operator override fun invoke(reader: ResponseReader): CyteRo {
        return CyteRo.invoke(
            reader
        )
    }
}
