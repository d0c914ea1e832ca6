package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A picture of a sale page; SKUPropertyNameSet names the SKU combination it shows, e.g. "Red/M".
 */
@Parcelize
class SalePageImage(
    @JvmField
    @SerializedName("PicUrl")
    var PicUrl: String? = null,
    @JvmField
    @SerializedName("SKUPropertyNameSet")
    var SKUPropertyNameSet: String? = null,
    @JvmField
    @SerializedName("Type")
    var Type: String? = null,
) : Parcelable
