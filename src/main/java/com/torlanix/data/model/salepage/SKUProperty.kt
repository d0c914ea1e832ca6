package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One value of a SKU property, e.g. "Red" of "Color", with its "Color:Red" PropertyNameSet.
 */
@Parcelize
class SKUProperty(
    @JvmField
    @SerializedName("Name")
    var Name: String = "",
    @JvmField
    @SerializedName("PropertyNameSet")
    var PropertyNameSet: String = "",
) : Parcelable
