package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * List items here are plain integers, read directly rather than as objects.
 */
object PromotionTargetListReader : Function1<q.a, Int> {
    override fun invoke(reader: q.a): Int = reader.readInt()
}
