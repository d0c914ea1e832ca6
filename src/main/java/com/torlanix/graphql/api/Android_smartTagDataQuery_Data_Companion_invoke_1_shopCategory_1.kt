package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader callback for the shopCategory object field; it only delegates to ShopCategory.invoke on
 * the nested reader.
 */
internal object Android_smartTagDataQuery_Data_Companion_invoke_1_shopCategory_1 : Function1<ResponseReader, Android_smartTagDataQuery.ShopCategory> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.ShopCategory = Android_smartTagDataQuery.ShopCategory.invoke(reader)
}
