package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one entry of the e-coupon list as a nested object.
object CyteRoListFromListItemReader : (ResponseReader.ListItemReader) -> Android_getSidebarQuery.CyteRoList? {
    /**
     * Each list entry is read as a nested object; the result may be null.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.CyteRoList? =
        reader.readObject(CyteRoListFromReader)
}
