/*
 * Wraps a response whose Data payload stays a raw Gson JsonElement and is decoded into
 * CampaignMemberBarcodeData only when barcodeData is read, so a Data value of the wrong shape does
 * not break decoding of the whole response.
 */
package com.torlanix.data.model.cytero

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import json.JsonHelper

/**
 * @property data: struct CampaignMemberBarcodeData
 */
data class CampaignMemberBarcode(
    @SerializedName("ReturnCode")
    val returnCode: String,

    @SerializedName("Message")
    val message: String,

    @SerializedName("Data")
    private val data: JsonElement
) {
    /**
     * The payload is parsed again on every read, and nothing is cached.
     */
    val barcodeData: CampaignMemberBarcodeData?
        get() {
            // Arrays, primitives and JSON null give null, and a parse error is printed and also
            // gives null.
            return if (data.isJsonObject) {
                try {
                    JsonHelper.gson.fromJson(data.toString(), CampaignMemberBarcodeData::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        }
}
