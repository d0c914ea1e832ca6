package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The answer of the member profile call: the member's profile columns.
 */
class VipMemberItemData {
    @SerializedName("Data")
    var datum: VipKeyInData? = null
}
