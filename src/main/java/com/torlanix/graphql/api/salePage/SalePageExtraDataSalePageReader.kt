/*
 * Function form of SalePage.invoke, so the extra query's SalePage reader can be passed wherever a
 * reader-to-SalePage function is expected.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.SalePage

internal object SalePageExtraDataSalePageReader : Function1<ResponseReader, SalePage> {
    operator override fun invoke(reader: ResponseReader): SalePage {
        return SalePage.invoke(
            reader
        )
    }
}
