/*
 * Builds a LansaVio from a response reader by delegating to its companion invoke, fitting it to
 * the ResponseFieldMapper interface.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LansaVioMapper : ResponseFieldMapper<Android_getSidebarQuery.LansaVio> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.LansaVio =
        Android_getSidebarQuery.LansaVio.invoke(responseReader)
}
