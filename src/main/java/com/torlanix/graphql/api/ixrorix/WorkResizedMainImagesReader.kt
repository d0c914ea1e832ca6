package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.ResizedMainImages
import com.apollographql.apollo.api.internal.ResponseReader as q

object WorkResizedMainImagesReader : Function1<q, ResizedMainImages?> {

    /**
     * Reads the nested ResizedMainImages with ResizedMainImages.invoke on the same reader.
     */
    override fun invoke(reader: q): ResizedMainImages? {
        return ResizedMainImages.invoke(reader)
    }
}
