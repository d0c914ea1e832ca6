/*
 * Exposes InstallmentList parsing as a ResponseFieldMapper, so map forwards the reader to
 * InstallmentList.invoke, the same entry MainInfoInstallmentListItemReader uses.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.InstallmentList

class InstallmentListMapper : ResponseFieldMapper<InstallmentList> {


    override fun map(responseReader: ResponseReader): InstallmentList {
        return InstallmentList.invoke(
            responseReader
        )
    }
}
