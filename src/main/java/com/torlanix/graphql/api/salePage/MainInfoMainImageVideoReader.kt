/*
 * Exposes the MainImageVideo companion's invoke as a function value that turns a ResponseReader
 * into a MainImageVideo object.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoMainImageVideoReader : Function1<ResponseReader, Android_salePageQuery.MainImageVideo> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.MainImageVideo = Android_salePageQuery.MainImageVideo.invoke(reader)}
