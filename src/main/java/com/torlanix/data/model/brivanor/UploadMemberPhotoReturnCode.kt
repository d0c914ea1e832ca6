/*
 * Gson maps the "API0001" and "API0002" response codes to these constants.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

enum class UploadMemberPhotoReturnCode {
    @SerializedName("API0001") API0001,
    @SerializedName("API0002") API0002
}
