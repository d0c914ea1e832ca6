package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

/**
 * Outer step that unwraps each boards list item; it must pass the inner Board reader.
 */
object Android_getIxroRixDetailQuery_BoardContent_Companion_invoke_1_boards_1 : Function1<q.a, Android_getIxroRixDetailQuery.Board> {
    // Reads the list item as a nested object and maps it to a Board
    override fun invoke(reader: q.a): Android_getIxroRixDetailQuery.Board = reader.b(Android_getIxroRixDetailQuery_BoardContent_Companion_invoke_1_boards_1_1)
}
