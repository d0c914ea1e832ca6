/*
 * Builds one InstallmentList from a reader positioned on its fields, and
 * MainInfoInstallmentListReader calls it through readObject for each list element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.InstallmentList

internal object MainInfoInstallmentListItemReader : Function1<ResponseReader, InstallmentList> {
    operator override fun invoke(reader: ResponseReader): InstallmentList {
        return InstallmentList.invoke(
            reader
        )
    }
}
