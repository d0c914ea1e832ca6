/*
 * Return codes a member photo removal can report, serialized under their own names.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

enum class RemoveMemberPhotoReturnCode {
    @SerializedName("API0001")
    API0001,

    @SerializedName("API0002")
    API0002
}
