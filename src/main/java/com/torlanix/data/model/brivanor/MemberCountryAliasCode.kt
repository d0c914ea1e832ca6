/*
 * Holds a Gson-parsed response whose Data key is read as one plain string, declared non-nullable
 * unlike the two fields before it.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

data class MemberCountryAliasCode(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: String
)
