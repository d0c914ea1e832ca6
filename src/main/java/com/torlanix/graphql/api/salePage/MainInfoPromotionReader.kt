/*
 * Builds one Promotion from a reader already positioned on its fields, and
 * MainInfoPromotionsReader calls it through readObject for each list element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Promotion

internal object MainInfoPromotionReader : Function1<ResponseReader, Promotion> {
    operator override fun invoke(reader: ResponseReader): Promotion {
        return Promotion.invoke(
            reader
        )
    }
}
