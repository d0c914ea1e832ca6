/*
 * Exposes HotList parsing as a ResponseFieldMapper by forwarding the reader unchanged to
 * HotList.invoke, which does all of HotList's field reading.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.HotList

class HotListMapper : ResponseFieldMapper<HotList> {


    override fun map(responseReader: ResponseReader): HotList {
        return HotList.invoke(
            responseReader
        )
    }
}
