package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.u

/**
 * A null list writes nothing; null elements are still written as null items.
 */
val WorkListMarshaller: Function2<List<Android_getIxroRixAndFilterQuery.Work?>?, u.a, Unit> = { value, listItemWriter ->
    value?.forEach { listItem ->
        listItemWriter.d(listItem?.marshaller())
    }
}
