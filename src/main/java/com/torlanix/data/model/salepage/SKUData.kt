package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One SKU property of a sale page (its title, e.g. "Color") with the values to choose from.
 */
@Parcelize
class SKUData(
    @JvmField
    @SerializedName("Title")
    var Title: String = "",
    @JvmField
    @SerializedName("PropertyList")
    var PropertyList: ArrayList<SKUProperty> = ArrayList(),
) : Parcelable
