package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoImageListReader : Function1<q, Android_salePageQuery.ImageList> {
  /**
   * Stateless singleton that forwards an object reader to the ImageList companion invoke.
   */
  public override fun invoke(reader: q): Android_salePageQuery.ImageList = Android_salePageQuery.ImageList.invoke(reader)}
