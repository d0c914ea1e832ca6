package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.ResizedMainImages
import e.d.a.g.t.n
import e.d.a.g.t.q

class ResizedMainImagesMapper : n<ResizedMainImages?> {

    /**
     * Delegates to ResizedMainImages.invoke; any null comes from that call rather than from here.
     */
    override fun map(responseReader: q): ResizedMainImages? {
        return ResizedMainImages.invoke(responseReader)
    }
}
