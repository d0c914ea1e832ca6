package com.torlanix.data.model.newo2o

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A physical store of the shop: where it is, how to reach it and when it opens.
 */
@Parcelize
class LocationListDataList(
    @SerializedName("LocationId")
    val locationId: Int = 0,
    @SerializedName("CityName")
    val cityName: String? = null,
    @SerializedName("IsRetailStore")
    val isRetailStore: Boolean = false,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("Mobile")
    val mobile: String? = null,
    @SerializedName("Latitude")
    val latitude: Double = 0.0,
    @SerializedName("Longitude")
    val longitude: Double = 0.0,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("NormalTime")
    val normalTime: String? = null,
    @SerializedName("WeekendTime")
    val weekendTime: String? = null,
    @SerializedName("OperationTime")
    val operationTime: String? = null,
    @SerializedName("Remark")
    val remark: String? = null,
    @SerializedName("Area")
    val areaName: String? = null,
    @SerializedName("TelPrepend")
    val telPrepend: String? = null,
    @SerializedName("Tel")
    val tel: String? = null,
    @SerializedName("GalleryList")
    val galleryLists: List<String>? = null,
    @SerializedName("Introduction")
    val introduction: String? = null,
    @SerializedName("OuterLocationCode")
    val outerLocationCode: String? = null,
    @SerializedName("IsDelete")
    val isDelete: Boolean = false,
    @SerializedName("IsInvisible")
    val isInvisible: Boolean = false,
) : Parcelable
