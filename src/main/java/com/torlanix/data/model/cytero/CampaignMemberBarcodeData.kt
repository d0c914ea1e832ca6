/*
 * Describes one campaign member barcode as Gson reads it from the Data object. It holds the
 * campaign, shop and slave ids, the use time, the barcode type string, up to three custom
 * verification codes and an optional QR code.
 */
package com.torlanix.data.model.cytero

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * Not every parameter has a default, so no no-arg constructor exists and Gson builds the object
 * without calling this constructor. The Kotlin defaults then apply only to instances built in
 * code, and a missing JSON key leaves null, 0 or false.
 */
data class CampaignMemberBarcodeData(

    @SerializedName("CampaignId")
    val campaignId: Long,

    @SerializedName("ShopId")
    val shopId: Long,

    @SerializedName("CampaignSlaveId")
    val campaignSlaveId: Long,

    @SerializedName("UsingDateTime")
    val usingDateTime: TorlanixDate,

    @SerializedName("VipMemberBarCode")
    val vipMemberBarCode: VipMemberBarCode?,

    @SerializedName("IsUsingCustomVerificationCode")
    val isUsingCustomVerificationCode: Boolean = false,

    @SerializedName("CampaignCode")
    val campaignCode: String = "",

    @SerializedName("BarCodeTypeDef")
    val barcodeType: String,

    @SerializedName("CampaignCustomVerificationCode1")
    val campaignCode1: String?,

    @SerializedName("CampaignCustomVerificationCode2")
    val campaignCode2: String?,

    @SerializedName("CampaignCustomVerificationCode3")
    val campaignCode3: String?,

    @SerializedName("ExchangeLocationId")
    val exchangeLocationId: Int = 0,

    @SerializedName("UsingStore")
    val usingStore: String = "",

    @SerializedName("QRCode")
    val qrCode: String? = null
)
