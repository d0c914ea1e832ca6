/*
 * Builds one Data1 from a reader already opened on that object, and HotListDataReader passes it to
 * readObject for each element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Data1

internal object HotListData1Reader : Function1<ResponseReader, Data1> {
    operator override fun invoke(reader: ResponseReader): Data1 {
        return Data1.invoke(
            reader
        )
    }
}
