/*
 * Carries a sale page's product filter (price bounds, pay type and shipping type strings, selected
 * tags) between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must agree on field order: tag count, each tag, then the four strings in constructor order.
 * Every constructor argument defaults to an empty value, and @JvmOverloads exposes those defaults
 * to Java callers.
 */
package com.torlanix.base.utils

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag
import java.util.ArrayList

data class SalePageProductFilterArgument @JvmOverloads constructor(val minPrice: String = "",
                                               val maxPrice: String = "",
                                               val payTypes: String = "",
                                               val shippingTypes: String = "",
                                               val tagIdList: List<SelectedItemTag> = emptyList()) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // tagIdList leads in both the hash and the string form
    override fun hashCode(): Int {
        // Folds each field in as result = 31 * result + field hash, so two instances with equal
        // fields always hash alike.
        var result = tagIdList.hashCode()
        result = 31 * result + minPrice.hashCode()
        result = 31 * result + maxPrice.hashCode()
        result = 31 * result + payTypes.hashCode()
        result = 31 * result + shippingTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "SalePageProductFilterArgument(tagIdList=$tagIdList, minPrice=$minPrice, maxPrice=$maxPrice, payTypes=$payTypes, shippingTypes=$shippingTypes)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many tags to read; for two tags the stream
        // is 2, tag, tag, then minPrice, maxPrice, payTypes, shippingTypes.
        parcel.writeInt(tagIdList.size)
        for (selectedItemTag in tagIdList) {
            selectedItemTag.writeToParcel(parcel, flags)
        }
        parcel.writeString(minPrice)
        parcel.writeString(maxPrice)
        parcel.writeString(payTypes)
        parcel.writeString(shippingTypes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalePageProductFilterArgument> =
            object : Parcelable.Creator<SalePageProductFilterArgument> {
                override fun createFromParcel(parcel: Parcel): SalePageProductFilterArgument {
                    val size = parcel.readInt()
                    // Sized to the count just read and filled in write order; the four strings can
                    // only be read after this loop has consumed every tag.
                    val tagIdList = ArrayList<SelectedItemTag>(size)
                    for (i in 0 until size) {
                        tagIdList.add(SelectedItemTag.CREATOR.createFromParcel(parcel))
                    }
                    return SalePageProductFilterArgument(minPrice = parcel.readString()!!,
                        maxPrice = parcel.readString()!!,
                        payTypes = parcel.readString()!!,
                        shippingTypes = parcel.readString()!!,
                        tagIdList = tagIdList)
                }

                override fun newArray(i: Int): Array<SalePageProductFilterArgument?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
