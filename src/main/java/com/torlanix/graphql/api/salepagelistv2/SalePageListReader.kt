/*
 * Function-object form of SalePageList.invoke, which lets the parser be passed as a value to
 * reader calls that expect a Function1.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseReader

internal object SalePageListReader : Function1<ResponseReader, Android_getSalePageInit_v2Query.SalePageList> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInit_v2Query.SalePageList = Android_getSalePageInit_v2Query.SalePageList.invoke(reader)
}
