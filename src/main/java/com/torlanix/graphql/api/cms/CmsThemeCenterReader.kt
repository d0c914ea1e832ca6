/*
 * Builds a Center from a ResponseReader; run only binds the reader as this, so this equals calling
 * Center.invoke(reader).
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Center
import com.apollographql.apollo.api.internal.ResponseReader

public object CmsThemeCenterReader : Function1<ResponseReader, Center> {
  override operator fun invoke(reader: ResponseReader): Center = reader.run { Center.invoke(this) }
}
