package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoMajorListReader : Function1<q, Android_salePageQuery.MajorList> {
  /**
   * Stateless singleton that forwards the reader to the MajorList companion invoke.
   */
  public override fun invoke(reader: q): Android_salePageQuery.MajorList = Android_salePageQuery.MajorList.invoke(reader)}
