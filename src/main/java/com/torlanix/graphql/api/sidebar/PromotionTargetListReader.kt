/*
 * Reads each list item as an Int through readInt on the item reader it is given.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

object PromotionTargetListReader : Function1<ResponseReader.ListItemReader, Int> {
    override fun invoke(reader: ResponseReader.ListItemReader): Int = reader.readInt()
}
