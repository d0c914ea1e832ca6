/*
 * Builds a ShippingTypeList from a ResponseReader positioned on that object by delegating to the
 * ShippingTypeList companion's invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoShippingTypeListReader : Function1<ResponseReader,
    Android_salePageQuery.ShippingTypeList> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.ShippingTypeList =
      Android_salePageQuery.ShippingTypeList.invoke(reader)}
