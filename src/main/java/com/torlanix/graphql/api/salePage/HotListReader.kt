/*
 * Turns the HotList companion factory into a function value that builds one HotList from a
 * response reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object HotListReader : Function1<ResponseReader, Android_salePage_extraQuery.HotList> {
  override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.HotList =
      Android_salePage_extraQuery.HotList.invoke(reader)
}
