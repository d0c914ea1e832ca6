/*
 * Models a top message's link type, colors, text and on/off flag, built from a TopMessageResponse
 * with fixed fallbacks.
 */
package com.torlanix.data.model.cms.model

import v6.TopMessageResponse

data class TopMessageData(
    val urlType: String = URL_TYPE_NONE,
    val linkUrl: String? = null,
    val backgroundColor: String? = null,
    val isTurnOn: Boolean = false,
    val color: String? = null,
    val text: String? = null,
) {
    companion object {

        const val URL_TYPE_INTERNAL = "internal"
        const val URL_TYPE_CUSTOM = "custom"
        const val URL_TYPE_NONE = "none"

        /**
         * Unlike the constructor defaults, no optional field stays null here: from(null) gives
         * urlType none, empty link and text, background #000000, color #FFFFFF and isTurnOn false.
         */
        fun from(data: TopMessageResponse?): TopMessageData {
            return TopMessageData(
                urlType = data?.urlType() ?: URL_TYPE_NONE,
                linkUrl = data?.linkUrl() ?: "",
                backgroundColor = data?.backgroundColor() ?: "#000000",
                isTurnOn = data?.isTurnOn() ?: false,
                color = data?.color() ?: "#FFFFFF",
                text = data?.text() ?: "",
            )
        }
    }
}
