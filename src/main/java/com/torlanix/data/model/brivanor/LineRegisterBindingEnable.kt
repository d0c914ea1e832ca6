/*
 * Gson maps the ReturnCode and Message strings plus a Boolean Data flag into this holder, and a
 * missing Data reads as false.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class LineRegisterBindingEnable(

    @SerializedName("ReturnCode")
    val returnCode: String?,

    @SerializedName("Message")
    val message: String?,

    @SerializedName("Data")
    val data: Boolean,
)
