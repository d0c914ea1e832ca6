/*
 * Reads each list element as a nested object and passes that object's reader to
 * LayoutTemplateReader, which builds one LayoutTemplate per element.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object LayoutTemplateListReader : Function1<ResponseReader.ListItemReader,
    Android_salePage_extraQuery.LayoutTemplate> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.LayoutTemplate =
      reader.readObject(LayoutTemplateReader)
}
