/*
 * Function object that turns a reader into a BoardContent by delegating to BoardContent.invoke,
 * with no other processing of its own.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_BoardModule_Companion_invoke_1_boardContent_1 : Function1<q, Android_getIxroRixDetailQuery.BoardContent> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.BoardContent = Android_getIxroRixDetailQuery.BoardContent.invoke(reader)
}
