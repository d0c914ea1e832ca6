/*
 * Writes Work list entries as response objects in order; a null list writes nothing, and a null
 * entry passes a null marshaller.
 */
package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseWriter

val WorkListMarshaller: Function2<List<Android_getIxroRixAndFilterQuery.Work?>?, ResponseWriter.ListItemWriter, Unit> = { value, listItemWriter ->
    value?.forEach { listItem ->
        listItemWriter.writeObject(listItem?.marshaller())
    }
}
