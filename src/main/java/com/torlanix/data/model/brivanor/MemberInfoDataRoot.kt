/*
 * Holds a Gson-parsed response whose Data block carries only a full name; its string fields
 * default to empty text when keys are absent.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberInfoDataRoot(
    @SerializedName("Message")
    val message: String = "",
    @SerializedName("ReturnCode")
    val returnCode: String = "",
    @SerializedName("Data")
    val data: MemberInfo? = null,
) {
    data class MemberInfo(
        @SerializedName("FullName")
        val fullName: String = "",
    )
}
