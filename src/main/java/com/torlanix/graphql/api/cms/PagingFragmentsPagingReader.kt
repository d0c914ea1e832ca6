/*
 * Builds the Paging imported from the fragment package, not the query's nested Paging of the same
 * name, by calling Paging.invoke.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.fragment.Paging
import com.apollographql.apollo.api.internal.ResponseReader

public object PagingFragmentsPagingReader : Function1<ResponseReader, Paging> {
  override operator fun invoke(reader: ResponseReader): Paging = reader.run { Paging.invoke(this) }
}
