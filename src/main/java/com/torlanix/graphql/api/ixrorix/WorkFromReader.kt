/*
 * Parses one Work object from a response reader via Work.invoke; WorkListItemFromReader reuses it.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader

val WorkFromReader: (ResponseReader) -> Android_getIxroRixAndFilterQuery.Work = { reader -> Android_getIxroRixAndFilterQuery.Work.invoke(reader) }
