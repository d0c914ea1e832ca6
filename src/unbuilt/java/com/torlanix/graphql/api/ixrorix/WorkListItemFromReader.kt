package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

/**
 * Each list element is read as a nested object through WorkFromReader.
 */
val WorkListItemFromReader: (q.a) -> Android_getIxroRixAndFilterQuery.Work = { listItemReader -> listItemReader.b<Android_getIxroRixAndFilterQuery.Work>(WorkFromReader) }
