package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.u

object Android_getIxroRixDetailQuery_BoardContent_marshaller_1_1 : Function2<List<Android_getIxroRixDetailQuery.Board?>?, u.a, Unit> {
    // Writes each board's marshaller as a list item, null entries stay null
    override fun invoke(list: List<Android_getIxroRixDetailQuery.Board?>?, listItemWriter: u.a) {
        // A null list writes nothing at all, while each null element still writes one item.
        list?.forEach { listItemWriter.d(it?.marshaller()) }
    }
}
