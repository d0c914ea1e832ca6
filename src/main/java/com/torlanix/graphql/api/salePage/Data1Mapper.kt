/*
 * Lets Apollo build a Data1 through ResponseFieldMapper by handing the reader unchanged to
 * Data1.invoke, which does the field reading.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Data1

class Data1Mapper : ResponseFieldMapper<Data1> {


    override fun map(responseReader: ResponseReader): Data1 {
        return Data1.invoke(
            responseReader
        )
    }
}
