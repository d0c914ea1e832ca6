/*
 * Apollo ResponseFieldMapper for ResizedMainImages; map delegates to ResizedMainImages.invoke and
 * narrows the nullable type parameter to a non-null result.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.ResizedMainImages
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResizedMainImagesMapper : ResponseFieldMapper<ResizedMainImages?> {

    override fun map(responseReader: ResponseReader): ResizedMainImages {
        return ResizedMainImages.invoke(responseReader)
    }
}
