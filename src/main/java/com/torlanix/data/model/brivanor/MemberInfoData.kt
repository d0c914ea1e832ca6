/*
 * Describes a Gson-parsed member response: an enum return code, a message, and a Data block with
 * an avatar URL and a list of membership cards. Every top-level field defaults to null, so a key
 * missing from the JSON leaves that field null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberInfoData(
    @SerializedName("ReturnCode")
    val returnCode: MemberInfoReturnCode? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null
) {
    data class Data(
        @SerializedName("AvatarUrl")
        val avatarUrl: String?,
        @SerializedName("MembershipCards")
        val membershipCards: List<MembershipCard>?
    )

    /**
     * One card entry in the list; IsDefault and IsOnline are read as JSON booleans.
     */
    data class MembershipCard(
        @SerializedName("MembershipCardCode")
        val membershipCardCode: String,
        @SerializedName("CardMetaId")
        val cardMetaId: String,
        @SerializedName("IsDefault")
        val isDefault: Boolean,
        @SerializedName("IsOnline")
        val isOnline: Boolean
    )
}
