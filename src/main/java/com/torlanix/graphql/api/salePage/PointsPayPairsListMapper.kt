/*
 * Builds a PointsPayPairsList from a ResponseReader by delegating to PointsPayPairsList.invoke,
 * exposed as an Apollo ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  PointsPayPairsListMapper : ResponseFieldMapper<Android_salePageQuery.PointsPayPairsList> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.PointsPayPairsList = Android_salePageQuery.PointsPayPairsList.invoke(responseReader)
}
