/*
 * Maps a ResponseReader to a MajorList by delegating to MajorList.invoke, which fits the object
 * parser into Apollo's ResponseFieldMapper interface.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  MajorListMapper : ResponseFieldMapper<Android_salePageQuery.MajorList> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.MajorList = Android_salePageQuery.MajorList.invoke(responseReader)
}
