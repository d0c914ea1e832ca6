/*
 * Gson maps each field name string to a constant, and a string that matches none becomes null
 * rather than Unknown.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Auth field Type (Email, Birthday, IdNumber)
 */
enum class AuthFieldType {
    @SerializedName("Birthday")
    Birthday,

    @SerializedName("Email")
    Email,

    @SerializedName("IdNumber")
    IdNumber,

    @SerializedName("Unknown")
    Unknown
}
