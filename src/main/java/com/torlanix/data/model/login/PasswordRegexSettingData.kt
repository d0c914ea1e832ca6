/*
 * Gson fills two numbers, a regex string and description lines from PascalCase keys; no field has
 * a default.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class PasswordRegexSettingData(
    @SerializedName("MinNumber")
    val minNumber: Int,

    @SerializedName("MaxNumber")
    val maxNumber: Int,

    @SerializedName("RegexString")
    val regexString: String,

    @SerializedName("Description")
    val description: List<String>
)
