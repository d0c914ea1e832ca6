/*
 * Enum whose constants Gson matches to reply codes by their serialized names.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

enum class CheckMemberPhotoUploadReturnCode {
    @SerializedName("API0001")
    API0001,

    @SerializedName("API0002")
    API0002,
}
