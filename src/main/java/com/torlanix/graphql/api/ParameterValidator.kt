package com.torlanix.graphql.api

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Argument checks of the generated operations' parse overloads.
 */
object ParameterValidator {
    /**
     * Checks that both arguments were given, naming the missing one, and hands the bytes back as a
     * readable source.
     */
    fun toBufferedSource(
        first: Any?,
        firstName: String,
        second: Any?,
        secondName: String,
        byteString: ByteString
    ): BufferedSource {
        requireNotNull(first) { "$firstName == null" }
        requireNotNull(second) { "$secondName == null" }
        return Buffer().write(byteString)
    }
}
