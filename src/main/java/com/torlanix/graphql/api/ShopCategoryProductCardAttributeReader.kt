/*
 * Function object that turns a ResponseReader into a ProductCardAttribute by delegating to that
 * type's companion invoke, with no checks of its own.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object ShopCategoryProductCardAttributeReader : Function1<ResponseReader, Android_smartTagDataQuery.ProductCardAttribute> {
  override fun invoke(reader: ResponseReader): Android_smartTagDataQuery.ProductCardAttribute =
      Android_smartTagDataQuery.ProductCardAttribute.invoke(reader)
}
