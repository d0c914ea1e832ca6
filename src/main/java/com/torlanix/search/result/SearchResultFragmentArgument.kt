/*
 * Carries search criteria to the result fragment as a Parcelable. Every string defaults to empty
 * and the tag list defaults to empty. writeToParcel and createFromParcel must use the same order:
 * seven strings, then the tag count, then each tag. Adding or moving a field means changing both
 * sides together.
 */
package com.torlanix.search.result

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.base.data.productfilter.SelectedItemTag

data class SearchResultFragmentArgument(
    val keyword: String = "",
    val categoryId: String = "",
    val order: String = "",
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: String = "",
    val shippingTypes: String = "",
    val tagIdList: List<SelectedItemTag> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keyword)
        out.writeString(categoryId)
        out.writeString(order)
        out.writeString(minPrice)
        out.writeString(maxPrice)
        out.writeString(payTypes)
        out.writeString(shippingTypes)
        // The count goes before the tags so the reader knows how many parcelables follow. For
        // example, two tags are written as the int 2 and then two parcelables.
        out.writeInt(tagIdList.size)
        for (itemTag in tagIdList) {
            out.writeParcelable(itemTag, flags)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<SearchResultFragmentArgument> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SearchResultFragmentArgument {
            val keyword = parcel.readString()
            val categoryId = parcel.readString()
            val order = parcel.readString()
            val minPrice = parcel.readString()
            val maxPrice = parcel.readString()
            val payTypes = parcel.readString()
            val shippingTypes = parcel.readString()
            val tagCount = parcel.readInt()
            // Sized from the stored count. The list is typed nullable because readParcelable can
            // return null.
            val tagIdList = ArrayList<SelectedItemTag?>(tagCount)
            repeat(tagCount) {
                // Uses this class's loader to resolve the SelectedItemTag class while reading.
                val itemTag = parcel.readParcelable<SelectedItemTag>(SearchResultFragmentArgument::class.java.classLoader)
                tagIdList.add(itemTag)
            }
            // Each string must have been written non-null. A null string read back throws on its
            // non-null assertion.
            return SearchResultFragmentArgument(
                keyword = keyword!!,
                categoryId = categoryId!!,
                order = order!!,
                minPrice = minPrice!!,
                maxPrice = maxPrice!!,
                payTypes = payTypes!!,
                shippingTypes = shippingTypes!!,
                tagIdList = tagIdList as List<SelectedItemTag>
            )
        }

        override fun newArray(size: Int): Array<SearchResultFragmentArgument?> {
            return arrayOfNulls(size)
        }
    }
}
