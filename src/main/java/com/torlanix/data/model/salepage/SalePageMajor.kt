package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The SKU properties of a sale page, in the order they are chosen.
 */
@Parcelize
class SalePageMajor(
    @JvmField
    @SerializedName("SKUList")
    var SKUList: ArrayList<SKUData> = ArrayList(),
    @JvmField
    @SerializedName("ShippingTypeDef")
    var ShippingTypeDef: Int = 0,
) : Parcelable
