/*
 * Decodes, via Gson, a response with a return code and an optional list of membership cards, with
 * the code enum and card type nested in the wrapper.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class ForgottenMembershipCardsData(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode,
    @SerializedName("Data")
    val data: Data?
) {
    /**
     * Each constant matches the same JSON string, and only these four codes have constants.
     */
    enum class ReturnCode {
        @SerializedName("API0001")
        API0001,
        @SerializedName("API0002")
        API0002,
        @SerializedName("API0007")
        API0007,
        @SerializedName("API0008")
        API0008
    }

    data class Data(
        @SerializedName("MembershipCardList")
        val membershipCardList: List<Card>?
    )

    data class Card(
        @SerializedName("MembershipCardCode")
        val membershipCardCode: String,
        @SerializedName("CardMetaId")
        val cardMetaId: String
    )
}
