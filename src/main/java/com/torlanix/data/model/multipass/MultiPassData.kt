/*
 * Gson-mapped reply whose JSON field Data holds the multipass token, alongside a return code and
 * message.
 */
package com.torlanix.data.model.multipass

import com.google.gson.annotations.SerializedName

data class MultiPassData(
    @SerializedName("ReturnCode")
    val returnCode: String,
    @SerializedName("Data")
    val multipassToken: String,
    @SerializedName("Message")
    val message: String,
)
