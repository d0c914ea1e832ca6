/*
 * Builds a SkuPropertySetList from a ResponseReader positioned on that object by delegating to the
 * SkuPropertySetList companion's invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoSkuPropertySetListReader : Function1<ResponseReader,
    Android_salePageQuery.SkuPropertySetList> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.SkuPropertySetList =
      Android_salePageQuery.SkuPropertySetList.invoke(reader)}
