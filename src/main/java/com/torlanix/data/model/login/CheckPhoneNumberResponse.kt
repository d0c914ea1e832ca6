package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * {
 *   "ReturnCode" : "API0000",
 *   "Diagnostics" : {...},
 *   "Data" : null,
 *   "Message" : null
 * }
 */
data class CheckPhoneNumberResponse(
        @SerializedName("ReturnCode")
        val returnCode: String,
        @SerializedName("Message")
        val message: String?
)
