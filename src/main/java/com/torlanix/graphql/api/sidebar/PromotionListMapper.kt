package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Maps one PromotionList object by delegating to PromotionList.invoke.
 */
object PromotionListMapper : n<Android_getSidebarQuery.PromotionList> {
    override fun map(responseReader: q): Android_getSidebarQuery.PromotionList = Android_getSidebarQuery.PromotionList.invoke(responseReader)
}
