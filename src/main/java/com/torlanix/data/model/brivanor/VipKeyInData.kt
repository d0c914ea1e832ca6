/*
 * Gson fills members from the Members key; it stays null when absent.
 */
package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The member's profile columns.
 */
class VipKeyInData {
    @SerializedName("Members")
    var members: MutableList<VipMemberItemCommon>? = null
}
