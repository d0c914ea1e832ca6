/*
 * Gson reads a member's present-check response into the nested ReturnCode and Data. A return-code
 * string with no matching constant becomes null.
 */
package com.torlanix.data.model.brivanor.presentvalidation

import com.google.gson.annotations.SerializedName

data class MemberPresentGet(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode? = null,

    @SerializedName("Message")
    val message: String? = null,

    @SerializedName("Data")
    val data: Data? = null
) {
    /**
     * This nested enum is separate from the package-level ReturnCode of the same name, which has
     * more codes.
     */
    enum class ReturnCode {
        @SerializedName("API0001") API0001,
        @SerializedName("API0002") API0002,
    }

    /**
     * Each flag is Boolean?, so null means the key was absent.
     */
    data class Data(
        @SerializedName("DisplayName")
        val displayName: String?,

        @SerializedName("HasCyteRo")
        val hasCyteRo: Boolean?,

        @SerializedName("HasPoint")
        val hasPoint: Boolean?,

        @SerializedName("HasOuterPresent")
        val hasOuterPresent: Boolean?
    )
}
