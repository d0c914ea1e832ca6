/*
 * Reads one list element as a string through the ListItemReader's readString, with null allowed in
 * the result.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

object Data1ValueReader : Function1<ResponseReader.ListItemReader, String?> {

    override fun invoke(reader: ResponseReader.ListItemReader): String? {
        return reader.readString()
    }
}
