/*
 * Function-object form of PromotionList.invoke, which PromotionListListItemReader uses to parse
 * the nested object of each list element.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionListObjectReader : Function1<ResponseReader, Android_getSalePageInit_v2Query.PromotionList> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInit_v2Query.PromotionList = Android_getSalePageInit_v2Query.PromotionList.invoke(reader)
}
