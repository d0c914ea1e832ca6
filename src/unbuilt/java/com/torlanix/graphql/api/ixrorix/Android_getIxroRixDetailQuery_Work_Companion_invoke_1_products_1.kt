package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

/**
 * Outer step that unwraps each products list item; it must pass the inner Product reader.
 */
object Android_getIxroRixDetailQuery_Work_Companion_invoke_1_products_1 : Function1<q.a, Android_getIxroRixDetailQuery.Product> {
    // Reads the list item as a nested object and maps it to a Product
    override fun invoke(reader: q.a): Android_getIxroRixDetailQuery.Product = reader.b(Android_getIxroRixDetailQuery_Work_Companion_invoke_1_products_1_1)
}
