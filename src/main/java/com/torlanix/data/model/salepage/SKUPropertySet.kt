package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One SKU of a sale page (one combination of its properties) and whether it is shown.
 */
@Parcelize
class SKUPropertySet(
    @JvmField
    @SerializedName("SaleProductSKUId")
    var SaleProductSKUId: Int = 0,
    @JvmField
    @SerializedName("IsShow")
    var IsShow: Boolean = false,
) : Parcelable
