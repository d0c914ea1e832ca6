/*
 * Names invite history types, and typeName holds the same text as each constant's JSON name.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

enum class InviteHistoryType(val typeName: String) {
    @SerializedName("Processing")
    Processing("Processing"),

    @SerializedName("End")
    End("End")
}
