/*
 * Serializes the sidebar query's variables to an input field writer: the shop id as an int, then
 * six boolean load flags copied from the query.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

// Writes the query's input variables.
class VariablesMarshaller(private val query: Android_getSidebarQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
          // Each name passed here is the key the writer emits for that value, so renaming one
          // changes the variable key written.
          writer.writeInt("shopId", query.shopId)
          writer.writeBoolean("loadCyteroList", query.loadCyteroList)
          writer.writeBoolean("loadActivityList", query.loadActivityList)
          writer.writeBoolean("loadLansaVio", query.loadLansaVio)
          writer.writeBoolean("loadCmsSidebarInfo", query.loadCmsSidebarInfo)
          writer.writeBoolean("loadCategoryList", query.loadCategoryList)
          writer.writeBoolean("loadCouponList", query.loadCouponList)
    }
}
