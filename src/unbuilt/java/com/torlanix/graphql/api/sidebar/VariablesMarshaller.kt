package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

// Writes the query's input variables.
class VariablesMarshaller(private val query: Android_getSidebarQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
          // The variable names must match those declared in the query text, or the server will not
          // bind them.
          writer.a("shopId", query.shopId)
          // Each load flag chooses whether its section is requested.
          writer.f("loadCyteroList", query.loadCyteroList)
          writer.f("loadActivityList", query.loadActivityList)
          writer.f("loadLansaVio", query.loadLansaVio)
          writer.f("loadCmsSidebarInfo", query.loadCmsSidebarInfo)
          writer.f("loadCategoryList", query.loadCategoryList)
          writer.f("loadCouponList", query.loadCouponList)
    }
}
