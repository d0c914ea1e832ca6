/*
 * Function object that builds a Page from a ResponseReader by delegating directly to Page's
 * companion invoke, keeping no state of its own.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object SmartTagPageReader : Function1<ResponseReader, Android_smartTagDataQuery.Page> {
  override fun invoke(reader: ResponseReader): Android_smartTagDataQuery.Page = Android_smartTagDataQuery.Page.invoke(reader)
}
