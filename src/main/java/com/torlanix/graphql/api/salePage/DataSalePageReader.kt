/*
 * Wraps the SalePage companion's invoke as a function value, so reading code can take it as a
 * ResponseReader-to-SalePage reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object DataSalePageReader : Function1<ResponseReader, Android_salePageQuery.SalePage> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.SalePage = Android_salePageQuery.SalePage.invoke(reader)}
