/*
 * Reads each list element as a nested object and hands it to NotKeyPropertyListReader, yielding
 * one NotKeyPropertyList per element of the list.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object NotKeyPropertyListListReader : Function1<ResponseReader.ListItemReader,
    Android_salePage_extraQuery.NotKeyPropertyList> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.NotKeyPropertyList =
      reader.readObject(NotKeyPropertyListReader)
}
