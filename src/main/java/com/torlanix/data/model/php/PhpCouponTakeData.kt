/*
 * Gson-mapped record of a taken coupon. It holds user, member, shop and content identifiers, a
 * coupon serial with three further serial numbers, use and take flags, a validity window given as
 * start and end strings or as day counts, and a use timestamp parsed through TorlanixDate.
 */
package com.torlanix.data.model.php

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The constructor has eighteen properties, hence the suppression. memberId is the only nullable
 * one, and the JSON keys UseStatus and TakeStatus fill the booleans isUsed and isTaken.
 */
@Suppress("LongParameterList")
data class PhpCouponTakeData(
    @SerializedName("UserCouponId")
    val userCouponId: Long,
    @SerializedName("MemberId")
    val memberId: Int?,
    @SerializedName("ShopId")
    val shopId: Long,
    @SerializedName("PubContentId")
    val pubContentId: Int,
    @SerializedName("CouponSerialNumber")
    val couponSerialNumber: String,
    @SerializedName("SerialNumber1")
    val serialNumber1: String,
    @SerializedName("SerialNumber2")
    val serialNumber2: String,
    @SerializedName("SerialNumber3")
    val serialNumber3: String,
    @SerializedName("Status")
    val status: String,
    @SerializedName("UseStatus")
    val isUsed: Boolean,
    @SerializedName("TakeStatus")
    val isTaken: Boolean,
    @SerializedName("UseStartDate")
    val useStartDate: String,
    @SerializedName("UseEndDate")
    val useEndDate: String,
    @SerializedName("Kind")
    val kind: String,
    @SerializedName("UseAfterDay")
    val useAfterDay: Int,
    @SerializedName("UseDuration")
    val useDuration: Int,
    @SerializedName("LocationCouponUseDurationType")
    val locationCouponUseDurationType: String,
    @SerializedName("UseDatetime")
    val useDateTime: TorlanixDate,
)
