/*
 * Adapts PromotionList parsing to Apollo's ResponseFieldMapper interface and leaves the whole read
 * to PromotionList.invoke with the given reader.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PromotionListMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.PromotionList> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.PromotionList = Android_getSalePageInit_v2Query.PromotionList.invoke(responseReader)
}
