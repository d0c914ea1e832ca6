/*
 * Reads one element of a string list field as a plain string through the list item reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

internal object InstallmentListBankListReader : Function1<ResponseReader.ListItemReader, String> {
    operator override fun invoke(reader: ResponseReader.ListItemReader): String {
        return reader.readString()
    }
}
