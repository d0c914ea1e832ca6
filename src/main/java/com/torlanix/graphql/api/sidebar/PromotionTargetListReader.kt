package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * List items here are plain integers, read directly rather than as objects.
 */
object PromotionTargetListReader : Function1<q.ListItemReader, Int> {
    override fun invoke(reader: q.ListItemReader): Int = reader.readInt()
}
