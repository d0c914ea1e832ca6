package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.n

/**
 * Root mapper: the whole response Data is parsed by Data.invoke.
 */
val DataResponseMapper: n<Android_getIxroRixAndFilterQuery.Data> = n { reader -> Android_getIxroRixAndFilterQuery.Data.invoke(reader) }
