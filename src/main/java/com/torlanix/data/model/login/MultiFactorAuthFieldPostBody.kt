/*
 * Groups a shop id, a phone number with its country code and profile id, and a list of
 * MultiFactorAuthField entries, each mapped by Gson to its camelCase key.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class MultiFactorAuthFieldPostBody(
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("cellPhone")
    val cellPhone: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("countryProfileId")
    val countryProfileId: Int,
    @SerializedName("multiFactorAuthFields")
    val multiFactorAuthFields: List<MultiFactorAuthField>
)
