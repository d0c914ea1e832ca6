/*
 * Reads one element of a promotion list by handing the item reader to PromotionListObjectReader,
 * which parses it as a nested object.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionListListItemReader : Function1<ResponseReader.ListItemReader,
        Android_getSalePageInit_v2Query.PromotionList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSalePageInit_v2Query.PromotionList = reader.readObject(PromotionListObjectReader)
}
