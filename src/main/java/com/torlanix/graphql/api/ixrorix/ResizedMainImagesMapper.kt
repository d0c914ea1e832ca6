package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.ResizedMainImages
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

class ResizedMainImagesMapper : n<ResizedMainImages?> {

    /**
     * Delegates to ResizedMainImages.invoke; any null comes from that call rather than from here.
     */
    override fun map(responseReader: q): ResizedMainImages {
        return ResizedMainImages.invoke(responseReader)
    }
}
