package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoPayProfileTypeListReader : Function1<q,
    Android_salePageQuery.PayProfileTypeList> {
  /**
   * Stateless singleton forwarding an object reader to the PayProfileTypeList companion invoke.
   */
  public override fun invoke(reader: q): Android_salePageQuery.PayProfileTypeList =
      Android_salePageQuery.PayProfileTypeList.invoke(reader)}
