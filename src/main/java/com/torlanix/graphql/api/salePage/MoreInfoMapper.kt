/*
 * Exposes MoreInfo parsing as a ResponseFieldMapper, so map passes the reader unchanged to
 * MoreInfo.invoke, which holds the field reading logic.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MoreInfo

class MoreInfoMapper : ResponseFieldMapper<MoreInfo> {


    override fun map(responseReader: ResponseReader): MoreInfo {
        return MoreInfo.invoke(
            responseReader
        )
    }
}
