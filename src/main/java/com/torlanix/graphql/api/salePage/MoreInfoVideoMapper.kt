/*
 * Exposes MoreInfoVideo parsing as a ResponseFieldMapper by forwarding the reader unchanged to
 * MoreInfoVideo.invoke, which does the reading of its fields.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.MoreInfoVideo

class MoreInfoVideoMapper : ResponseFieldMapper<MoreInfoVideo> {


    override fun map(responseReader: ResponseReader): MoreInfoVideo {
        return MoreInfoVideo.invoke(
            responseReader
        )
    }
}
