/*
 * Builds the CmsModule type from the fragment package, not from the query, by passing the reader
 * to CmsModule.invoke.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.fragment.CmsModule
import com.apollographql.apollo.api.internal.ResponseReader

public object Data1FragmentsCmsModuleReader : Function1<ResponseReader, CmsModule> {
  override operator fun invoke(reader: ResponseReader): CmsModule =
      reader.run { CmsModule.invoke(this) }
}
