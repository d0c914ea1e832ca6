/*
 * Builds a PayProfileTypeList from a ResponseReader positioned on that object by delegating to the
 * PayProfileTypeList companion's invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoPayProfileTypeListReader : Function1<ResponseReader,
    Android_salePageQuery.PayProfileTypeList> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.PayProfileTypeList =
      Android_salePageQuery.PayProfileTypeList.invoke(reader)}
