/*
 * Maps a response reader into a PromotionList by delegating to PromotionList.invoke, so it can be
 * passed wherever a ResponseFieldMapper is expected.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object PromotionListMapper : ResponseFieldMapper<Android_getSidebarQuery.PromotionList> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.PromotionList = Android_getSidebarQuery.PromotionList.invoke(responseReader)
}
