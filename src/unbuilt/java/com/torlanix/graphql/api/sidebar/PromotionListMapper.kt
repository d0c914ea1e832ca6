package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Maps one PromotionList object by delegating to PromotionList.invoke.
 */
object PromotionListMapper : n<Android_getSidebarQuery.PromotionList> {
    override fun map(responseReader: q): Android_getSidebarQuery.PromotionList? = Android_getSidebarQuery.PromotionList.invoke(responseReader)
}
