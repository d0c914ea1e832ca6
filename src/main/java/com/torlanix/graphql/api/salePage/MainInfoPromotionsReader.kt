/*
 * Handles one promotion list element by having readObject open the nested object and hand its
 * reader to MainInfoPromotionReader, which builds the Promotion.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery.Promotion

internal object MainInfoPromotionsReader : Function1<ResponseReader.ListItemReader, Promotion> {
    operator override fun invoke(reader: ResponseReader.ListItemReader): Promotion {
        return reader.readObject(
            MainInfoPromotionReader
        )
    }
}
