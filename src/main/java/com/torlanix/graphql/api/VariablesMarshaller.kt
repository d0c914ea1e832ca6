/*
 * Writes the query's variables into an InputFieldWriter under their GraphQL names. shopId,
 * pageType, primaryKey and isLoadProductInfo are written on every call, even when null. paging,
 * sort and includeSalePageGroup are Input wrappers that are written only when defined, so an unset
 * one is left out rather than sent as null.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.PagingInput

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
public class VariablesMarshaller(
  private val query: Android_smartTagDataQuery,
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    val `field$shopId`: Int? = query.shopId
    writer.writeInt("shopId", `field$shopId`)
    // pageType is sent as its rawValue string.
    val `field$pageType`: String? = query.pageType.rawValue
    writer.writeString("pageType", `field$pageType`)
    val `field$primaryKey`: String? = query.primaryKey
    writer.writeString("primaryKey", `field$primaryKey`)
    val `field$isLoadProductInfo`: Boolean? = query.isLoadProductInfo
    writer.writeBoolean("isLoadProductInfo", `field$isLoadProductInfo`)
    // defined is true for an explicitly given value, even a null one.
    if (query.paging.defined) {
      val `paging$defined`: PagingInput?? = query.paging.value
      val `field$paging`: PagingInput? = `paging$defined`
      // A paging defined as null passes a null marshaller.
      writer.writeObject("paging", `field$paging`?.marshaller())
    }
    if (query.sort.defined) {
      val `sort$defined`: String?? = query.sort.value
      val `field$sort`: String? = `sort$defined`
      writer.writeString("sort", `field$sort`)
    }
    if (query.includeSalePageGroup.defined) {
      val `includeSalePageGroup$defined`: Boolean?? = query.includeSalePageGroup.value
      val `field$includeSalePageGroup`: Boolean? = `includeSalePageGroup$defined`
      writer.writeBoolean("includeSalePageGroup", `field$includeSalePageGroup`)
    }
  }
}
