/*
 * Gson model of a binding reply, with a return code, a message and a plain string payload.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class BindingLineMember (
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: String?
)
