/*
 * Exposes MainInfo parsing as a ResponseFieldMapper, so map hands the reader straight to
 * MainInfo.invoke, which does the field reading itself.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MainInfo

class MainInfoMapper : ResponseFieldMapper<MainInfo> {


    override fun map(responseReader: ResponseReader): MainInfo {
        return MainInfo.invoke(
            responseReader
        )
    }
}
