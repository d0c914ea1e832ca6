package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n

/**
 * Root mapper: the whole response Data is parsed by Data.invoke.
 */
val DataResponseMapper: n<Android_getIxroRixAndFilterQuery.Data> = n { reader -> Android_getIxroRixAndFilterQuery.Data.invoke(reader) }
