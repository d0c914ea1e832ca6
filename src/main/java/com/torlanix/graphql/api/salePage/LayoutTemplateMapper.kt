/*
 * Exposes LayoutTemplate parsing as a ResponseFieldMapper by passing the reader unchanged to
 * LayoutTemplate.invoke, which does the field reading itself.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.LayoutTemplate

class LayoutTemplateMapper : ResponseFieldMapper<LayoutTemplate> {


    override fun map(responseReader: ResponseReader): LayoutTemplate {
        return LayoutTemplate.invoke(
            responseReader
        )
    }
}
