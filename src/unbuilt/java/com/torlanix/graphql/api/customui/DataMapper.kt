/*
 * Implements l_2 for Android_getCustomUIQuery.Data by handing the o_2 reader straight to
 * Data.invoke.
 */
package com.torlanix.graphql.api.customui

import d0.l_2
import d0.o_2

class DataMapper : l_2<Android_getCustomUIQuery.Data> {
    override fun map(responseReader: o_2): Android_getCustomUIQuery.Data {
        return Android_getCustomUIQuery.Data.invoke(responseReader)
    }
}
