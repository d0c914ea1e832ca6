package com.torlanix.data.model.brivanor.presentvalidation

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the seven codes "API0001" to "API0007" to these constants; any other code deserializes
 * as null.
 */
enum class ReturnCode {
    @SerializedName("API0001") API0001,
    @SerializedName("API0002") API0002,
    @SerializedName("API0003") API0003,
    @SerializedName("API0004") API0004,
    @SerializedName("API0005") API0005,
    @SerializedName("API0006") API0006,
    @SerializedName("API0007") API0007,

    /** Set by the binding's present check, never read from an answer: a present is to be shown. */
    Present,

    /** Set by the binding's present check, never read from an answer: a message is to be shown. */
    Message,
}
