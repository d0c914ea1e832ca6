/*
 * Turns a reader into a Board through Board.invoke, and boards_1 hands this object to reader.b
 * when it maps a list item.
 */
package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Android_getIxroRixDetailQuery_BoardContent_Companion_invoke_1_boards_1_1 : Function1<q, Android_getIxroRixDetailQuery.Board> {
    override fun invoke(reader: q): Android_getIxroRixDetailQuery.Board = Android_getIxroRixDetailQuery.Board.invoke(reader)
}
