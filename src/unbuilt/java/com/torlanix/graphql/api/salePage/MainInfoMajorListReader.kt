package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoMajorListReader : Function1<q, Android_salePageQuery.MajorList> {
  /**
   * Stateless singleton that forwards the reader to the MajorList companion invoke.
   */
  public override fun invoke(reader: q): Android_salePageQuery.MajorList = Android_salePageQuery.MajorList.invoke(reader)}
