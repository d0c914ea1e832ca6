package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.q

object Data1ValueReader : Function1<q.a, String?> {

    override fun invoke(reader: q.a): String? {
        // Each list element is read as a string and may come back null.
        return reader.readString()
    }
}
