/*
 * Turns a response reader into a Paging object by delegating to Paging.invoke.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

val PagingFromReader: (ResponseReader) -> Android_getIxroRixAndFilterQuery.Paging = { reader -> Android_getIxroRixAndFilterQuery.Paging.invoke(reader) }
