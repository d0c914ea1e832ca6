/*
 * Function object that builds the fragment-package PromotionPrice, not the query's nested
 * PromotionPrice, by passing the reader to its companion invoke.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.fragment.PromotionPrice

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object PromotionPriceReader : Function1<ResponseReader, PromotionPrice> {
  override fun invoke(reader: ResponseReader): PromotionPrice = PromotionPrice.invoke(reader)
}
