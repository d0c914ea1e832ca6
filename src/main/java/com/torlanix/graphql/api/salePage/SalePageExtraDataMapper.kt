/*
 * Maps a response reader to Android_salePage_extraQuery.Data by handing it straight to
 * Data.invoke, which does all the field reading.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Data

class SalePageExtraDataMapper : ResponseFieldMapper<Data> {


    override fun map(responseReader: ResponseReader): Data {
        return Data.invoke(
            responseReader
        )
    }
}
