package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

/**
 * Delegates to Paging.invoke so the field reader can be passed where a function value is expected.
 */
val PagingFromReader: (q) -> Android_getIxroRixAndFilterQuery.Paging = { reader -> Android_getIxroRixAndFilterQuery.Paging.invoke(reader) }
