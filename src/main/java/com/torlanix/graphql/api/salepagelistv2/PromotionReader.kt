/*
 * Wraps the invoke of the Promotion fragment as a Function1, so it can be passed as a parser
 * value.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.torlanix.graphql.api.fragment.Promotion
import com.apollographql.apollo.api.internal.ResponseReader

internal object PromotionReader : Function1<ResponseReader, Promotion> {
    override fun invoke(reader: ResponseReader): Promotion = Promotion.invoke(reader)
}
