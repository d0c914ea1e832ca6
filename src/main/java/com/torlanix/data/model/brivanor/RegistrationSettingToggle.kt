/*
 * Gson model of a registration setting response, whose Data carries the toggle value.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class RegistrationSettingToggle(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: Boolean?
)
