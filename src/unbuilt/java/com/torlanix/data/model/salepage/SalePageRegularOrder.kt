/*
 * Holds a sale page's regular-order settings, built from extra-query data by from() and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order: delivery periods, max count, provider, option. Each
 * nullable value is preceded by an int flag, 0 for null and 1 for present. Enums travel by name
 * and are rebuilt with valueOf. Adding or reordering a field means changing both methods the same
 * way.
 */
package com.torlanix.data.model.salepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class SalePageRegularOrder(
    @SerializedName("DeliverPeriodList")
    val deliverPeriodList: List<Int?>?,
    @SerializedName("MaxDeliverCount")
    val maxDeliverCount: Int?,
    @SerializedName("RegularOrderProvider")
    val regularOrderProvider: RegularOrderProvider?,
    @SerializedName("SalePageOption")
    val regularOrderOption: RegularOrderOption?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalePageRegularOrder> = Creator()

        /**
         * Returns null only when the input is null. Null entries in the period list are removed,
         * but the list stays null if absent. A missing maxDeliverCount becomes 0, while provider
         * and option are left to their own from() mappings.
         */
        fun from(data: Android_salePage_extraQuery.RegularSalePageSetting?): SalePageRegularOrder? {
            return data?.let { regularOrder ->
                val deliverPeriodList = regularOrder.deliverPeriodList?.mapNotNull { it }
                val maxDeliverCount = regularOrder.maxDeliverCount ?: 0
                val regularOrderProvider = RegularOrderProvider.from(regularOrder.regularOrderProvider)
                val regularOrderOption = RegularOrderOption.from(regularOrder.salePageOption)

                return SalePageRegularOrder(
                    deliverPeriodList,
                    maxDeliverCount,
                    regularOrderProvider,
                    regularOrderOption,
                )
            }
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read.
     */
    class Creator : Parcelable.Creator<SalePageRegularOrder> {
        override fun createFromParcel(parcel: Parcel): SalePageRegularOrder {
            val deliverPeriodListNotNull = parcel.readInt() != 0
            val deliverPeriodList = if (deliverPeriodListNotNull) {
                // For example, a list [7, null] is written as 1, 2, 1, 7, 0. Here the leading 1 is
                // read, then size 2, then one flag per element, rebuilding [7, null].
                val size = parcel.readInt()
                ArrayList<Int?>(size).apply {
                    repeat(size) {
                        val isNotNull = parcel.readInt() != 0
                        if (isNotNull) {
                            add(parcel.readInt())
                        } else {
                            add(null)
                        }
                    }
                }
            } else {
                null
            }
            val maxDeliverCount = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val regularOrderProvider = if (parcel.readInt() != 0) {
                // The !! relies on the flag: a present provider always has its name written.
                // valueOf throws if that name matches no constant.
                RegularOrderProvider.valueOf(parcel.readString()!!)
            } else {
                null
            }
            val regularOrderOption = if (parcel.readInt() != 0) {
                RegularOrderOption.valueOf(parcel.readString()!!)
            } else {
                null
            }

            return SalePageRegularOrder(
                deliverPeriodList,
                maxDeliverCount,
                regularOrderProvider,
                regularOrderOption
            )
        }

        override fun newArray(size: Int): Array<SalePageRegularOrder?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A list element, maxDeliverCount and each enum all get a presence flag before their value, so
     * null round-trips as null rather than as a default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (deliverPeriodList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deliverPeriodList.size)
            deliverPeriodList.forEach {
                if (it == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    out.writeInt(it)
                }
            }
        }

        if (maxDeliverCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maxDeliverCount)
        }

        if (regularOrderProvider == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Only the constant's name is stored, which is what the Creator's valueOf expects.
            out.writeString(regularOrderProvider.name)
        }

        if (regularOrderOption == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(regularOrderOption.name)
        }
    }
}
