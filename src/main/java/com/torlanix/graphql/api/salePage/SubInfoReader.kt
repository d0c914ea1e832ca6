/*
 * Turns the SubInfo companion factory into a function value that builds SubInfo from a response
 * reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object SubInfoReader : Function1<ResponseReader, Android_salePage_extraQuery.SubInfo> {
  override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.SubInfo =
      Android_salePage_extraQuery.SubInfo.invoke(reader)
}
