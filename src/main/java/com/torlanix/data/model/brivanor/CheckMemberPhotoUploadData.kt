/*
 * Gson model of a photo upload check reply; the nested Data carries the avatar URL.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class CheckMemberPhotoUploadData(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Data?,
) {
    /**
     * Payload object, which may be absent from the reply.
     */
    data class Data(
        @SerializedName("AvatarUrl")
        val avatarUrl: String?,
    )
}
