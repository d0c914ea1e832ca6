/*
 * Implements l_2 for Android_getCustomUIQuery.Translate, passing the o_2 reader unchanged to
 * Translate.invoke and returning its result.
 */
package com.torlanix.graphql.api.customui

import d0.l_2
import d0.o_2

class TranslateMapper : l_2<Android_getCustomUIQuery.Translate> {
    override fun map(responseReader: o_2): Android_getCustomUIQuery.Translate {
        return Android_getCustomUIQuery.Translate.invoke(responseReader)
    }
}
