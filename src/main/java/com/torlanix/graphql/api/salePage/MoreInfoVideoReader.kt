/*
 * Turns the MoreInfoVideo companion factory into a function value that builds one MoreInfoVideo
 * from a response reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object MoreInfoVideoReader : Function1<ResponseReader, Android_salePage_extraQuery.MoreInfoVideo> {
  override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.MoreInfoVideo =
      Android_salePage_extraQuery.MoreInfoVideo.invoke(reader)
}
