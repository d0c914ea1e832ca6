/*
 * Reads one list entry as a nested object, parsed with WorkFromReader, to build Work lists.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

val WorkListItemFromReader: (ResponseReader.ListItemReader) -> Android_getIxroRixAndFilterQuery.Work = { listItemReader -> listItemReader.readObject<Android_getIxroRixAndFilterQuery.Work>(WorkFromReader) }
