package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.ResponseReader as q

object Data1ValueReader : Function1<q.ListItemReader, String?> {

    override fun invoke(reader: q.ListItemReader): String? {
        // Each list element is read as a string and may come back null.
        return reader.readString()
    }
}
