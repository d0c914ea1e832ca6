package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoShippingTypeListReader : Function1<q,
    Android_salePageQuery.ShippingTypeList> {
  /**
   * Stateless singleton forwarding an object reader to the ShippingTypeList companion invoke.
   */
  public override fun invoke(reader: q): Android_salePageQuery.ShippingTypeList =
      Android_salePageQuery.ShippingTypeList.invoke(reader)}
