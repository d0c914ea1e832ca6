package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object DataSalePageReader : Function1<q, Android_salePageQuery.SalePage> {
  /**
   * Stateless singleton that forwards the reader to the SalePage companion invoke.
   */
  public override fun invoke(reader: q): Android_salePageQuery.SalePage = Android_salePageQuery.SalePage.invoke(reader)}
