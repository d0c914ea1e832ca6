/*
 * Gson maps a response's ReturnCode, Message and Data strings into this holder; any absent field
 * stays null.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class LineBindingPrivacyPolicy(

    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: String?,
)
