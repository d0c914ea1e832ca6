/*
 * Builds a MajorList from a ResponseReader positioned on that object by delegating to the
 * MajorList companion's invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoMajorListReader : Function1<ResponseReader, Android_salePageQuery.MajorList> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.MajorList = Android_salePageQuery.MajorList.invoke(reader)}
