/*
 * Membership card operations, mapped by Gson through their serialized names; from() resolves a raw
 * string, falling back to Unknown.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Membership card operation type
 */

enum class MembershipCardOperationType {
    @SerializedName("Binding")
    Binding,

    @SerializedName("Remove")
    Remove,

    @SerializedName("SetDefaultCard")
    SetDefaultCard,

    @SerializedName("ForgetCardCode")
    ForgetCardCode,

    @SerializedName("TransferPoint")
    TransferPoint,

    @SerializedName("Unknown")
    Unknown;

    companion object {
        /**
         * The match is exact and case-sensitive on constant names, so "binding" or null yields
         * Unknown.
         */
        fun from(type: String?): MembershipCardOperationType {
            return values().firstOrNull {
                it.name == type
            } ?: Unknown
        }
    }
}
