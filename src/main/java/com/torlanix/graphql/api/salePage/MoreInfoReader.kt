/*
 * Turns the MoreInfo companion factory into a function value that builds MoreInfo from a response
 * reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MoreInfoReader : Function1<ResponseReader, Android_salePage_extraQuery.MoreInfo> {
  override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.MoreInfo =
      Android_salePage_extraQuery.MoreInfo.invoke(reader)
}
