/*
 * Function value that builds one NotKeyPropertyList from a response reader;
 * NotKeyPropertyListListReader applies it to each list element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object NotKeyPropertyListReader : Function1<ResponseReader,
    Android_salePage_extraQuery.NotKeyPropertyList> {
  override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.NotKeyPropertyList =
      Android_salePage_extraQuery.NotKeyPropertyList.invoke(reader)
}
