/*
 * Reads a ResizedMainImages from a ResponseReader by delegating to ResizedMainImages.invoke, and
 * exposes the result as a nullable value.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixAndFilterQuery.ResizedMainImages
import com.apollographql.apollo.api.internal.ResponseReader

object WorkResizedMainImagesReader : Function1<ResponseReader, ResizedMainImages?> {

    override fun invoke(reader: ResponseReader): ResizedMainImages? {
        return ResizedMainImages.invoke(reader)
    }
}
