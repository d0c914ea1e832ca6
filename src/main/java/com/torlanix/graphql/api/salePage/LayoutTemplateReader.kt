/*
 * Builds one LayoutTemplate from a response reader; LayoutTemplateListReader applies it to each
 * nested object in a list.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object LayoutTemplateReader : Function1<ResponseReader, Android_salePage_extraQuery.LayoutTemplate> {
  override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.LayoutTemplate =
      Android_salePage_extraQuery.LayoutTemplate.invoke(reader)
}
