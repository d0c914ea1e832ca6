/*
 * Builds an ImageList from a ResponseReader positioned on that object by delegating to the
 * ImageList companion's invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoImageListReader : Function1<ResponseReader, Android_salePageQuery.ImageList> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.ImageList = Android_salePageQuery.ImageList.invoke(reader)}
