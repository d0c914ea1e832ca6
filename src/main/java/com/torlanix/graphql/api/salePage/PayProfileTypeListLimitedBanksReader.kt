/*
 * Reads one element of a string list as a String from the list item reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object  PayProfileTypeListLimitedBanksReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
