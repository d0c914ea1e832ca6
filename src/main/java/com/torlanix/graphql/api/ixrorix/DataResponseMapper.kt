/*
 * Maps a response reader to the query's Data object by delegating to Data.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper

val DataResponseMapper: ResponseFieldMapper<Android_getIxroRixAndFilterQuery.Data> = ResponseFieldMapper { reader -> Android_getIxroRixAndFilterQuery.Data.invoke(reader) }
