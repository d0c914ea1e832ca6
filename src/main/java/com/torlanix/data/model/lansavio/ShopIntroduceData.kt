package com.torlanix.data.model.lansavio

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The shop's introduction (HTML) and the supplier's company details.
 */
@Parcelize
data class ShopIntroduceData(
    @SerializedName("ShopSummary")
    val shopSummary: String? = null,
    @SerializedName("SupplierName")
    val supplierName: String? = null,
    @SerializedName("SupplierCompanyPhone")
    val supplierCompanyPhone: String? = null,
    @SerializedName("SupplierCompanyCity")
    val supplierCompanyCity: String? = null,
    @SerializedName("SupplierCompanyDistrict")
    val supplierCompanyDistrict: String? = null,
    @SerializedName("SupplierCompanyAddress")
    val supplierCompanyAddress: String? = null,
    @SerializedName("SupplierRegistrationNumber")
    val supplierRegistrationNumber: String? = null,
) : Parcelable
