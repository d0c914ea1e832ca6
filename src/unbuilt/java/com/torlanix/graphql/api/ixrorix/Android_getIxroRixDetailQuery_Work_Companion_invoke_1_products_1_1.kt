/*
 * Turns a reader into a Product through Product.invoke, and products_1 hands this object to
 * reader.b when it maps a list item.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_Work_Companion_invoke_1_products_1_1 : Function1<q, Android_getIxroRixDetailQuery.Product> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.Product = Android_getIxroRixDetailQuery.Product.invoke(reader)
}
