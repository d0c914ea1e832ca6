/*
 * Gson model of a member photo removal response: a return code and a message.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class RemoveMemberPhotoData(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?
)
