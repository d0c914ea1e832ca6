/*
 * Wraps the PromotionList companion reader as a plain function that readObject can take for nested
 * objects.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object PromotionListFromReader : (ResponseReader) -> Android_getSidebarQuery.PromotionList {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.PromotionList =
        Android_getSidebarQuery.PromotionList.invoke(reader)
}
