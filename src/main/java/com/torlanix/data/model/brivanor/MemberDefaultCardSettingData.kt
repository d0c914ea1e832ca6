/*
 * Holds a Gson-parsed result with only a return code and a message; the code is read into a nested
 * enum rather than kept as text.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberDefaultCardSettingData(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode,
    @SerializedName("Message")
    val message: String?,
) {
    /**
     * Gson matches each JSON string to the constant with the same SerializedName, and any other
     * string parses to null.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,

        @SerializedName("API0002")
        API0002
    }
}
