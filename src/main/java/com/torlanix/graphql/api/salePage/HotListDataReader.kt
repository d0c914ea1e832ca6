/*
 * Reads one list element by having readObject open the nested object and hand its reader to
 * HotListData1Reader, which builds the Data1.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Data1

internal object HotListDataReader : Function1<ResponseReader.ListItemReader, Data1> {
    operator override fun invoke(reader: ResponseReader.ListItemReader): Data1 {
        return reader.readObject(
            HotListData1Reader
        )
    }
}
