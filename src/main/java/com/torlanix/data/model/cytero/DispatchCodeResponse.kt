/*
 * Holds the return code, message and DispatchResult Data payload of a dispatch code response, all
 * nullable.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName

data class DispatchCodeResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val dispatchResult: DispatchResult?,
    @SerializedName("Message")
    val message: String?
)
