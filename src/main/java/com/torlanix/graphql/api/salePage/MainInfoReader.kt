/*
 * Turns the MainInfo companion factory into a function value that builds MainInfo from a response
 * reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MainInfoReader : Function1<ResponseReader, Android_salePage_extraQuery.MainInfo> {
  override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.MainInfo =
      Android_salePage_extraQuery.MainInfo.invoke(reader)
}
