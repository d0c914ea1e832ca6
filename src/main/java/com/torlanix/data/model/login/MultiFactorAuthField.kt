/*
 * Pairs a multi-factor auth field name with a mutable value, both defaulting to empty strings.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class MultiFactorAuthField(
    @SerializedName("fieldName") val fieldName: String = "",
    @SerializedName("value") var value: String = ""
)
