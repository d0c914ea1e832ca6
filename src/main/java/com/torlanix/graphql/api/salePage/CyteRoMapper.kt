package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.CyteRo

/**
 * Adapts ResponseFieldMapper to CyteRo's companion invoke, so every CyteRo path shares the same
 * parsing rules.
 */
class CyteRoMapper : ResponseFieldMapper<CyteRo> {


    override fun map(responseReader: ResponseReader): CyteRo {
        return CyteRo.invoke(
            responseReader
        )
    }
}
