/*
 * Handles one installment list element by having readObject open the nested object and pass its
 * reader to MainInfoInstallmentListItemReader, which returns the parsed InstallmentList.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.InstallmentList

internal object MainInfoInstallmentListReader : Function1<ResponseReader.ListItemReader, InstallmentList> {
    operator override fun invoke(reader: ResponseReader.ListItemReader): InstallmentList {
        return reader.readObject(
            MainInfoInstallmentListItemReader
        )
    }
}
