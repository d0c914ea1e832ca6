package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.CyteRo

/**
 * Handles one coupon list element: opens the nested object, then delegates to
 * MainInfoCyteRoReader.
 */
internal object MainInfoECouponsReader : Function1<ResponseReader.ListItemReader, CyteRo> {
    operator override fun invoke(reader: ResponseReader.ListItemReader): CyteRo {
        return reader.readObject(
            MainInfoCyteRoReader
        )
    }
}
