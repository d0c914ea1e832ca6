/*
 * Holds a Gson-parsed response whose Data key carries a list of string IDs beside its return code
 * and message.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberCollectionIdResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: List<String>?
)
