/*
 * Serializes a list of InstallmentList entries by handing each entry's marshaller to writeObject
 * in list order; a null list produces no items, and a null entry passes null.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.InstallmentList

internal object MainInfoInstallmentListWriter : Function2<List<InstallmentList?>?, ResponseWriter.ListItemWriter, Unit> {
    operator override fun invoke(list: List<InstallmentList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { 
            listItemWriter.writeObject(
                it?.marshaller()
            )
        }
    }
}
