package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.u

object Data1ValuesWriter : Function2<List<String?>?, u.a, Unit> {

    override fun invoke(list: List<String?>?, listItemWriter: u.a) {
        // Nothing is written when the list is null.
        if (list != null) {
            for (item_list in list) {
                // Each string, null or not, goes to a in list order.
                listItemWriter.a(item_list)
            }
        }
    }
}
