/*
 * Gson wrapper for a response whose return code, message and data payload are all plain strings.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class InsertOrUpdateCarrierCodeRoot(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: String?
)
