/*
 * Function-object form of ShopCategory.invoke, which lets the parser be passed as a value to
 * reader calls that expect a Function1.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseReader

internal object ShopCategoryObjectReader : Function1<ResponseReader, Android_getSalePageInit_v2Query.ShopCategory> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInit_v2Query.ShopCategory = Android_getSalePageInit_v2Query.ShopCategory.invoke(reader)
}
