/*
 * Enum that Gson fills from the two tab type names in JSON.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

enum class PromotionTabType {

    @SerializedName("CrmMemberTierTotalPrice")
    CrmMemberTierTotalPrice,

    @SerializedName("Region")
    Region
}
