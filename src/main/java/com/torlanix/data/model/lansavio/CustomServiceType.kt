/*
 * Names contact channel kinds; Gson maps each to its annotated string, so Line matches "LINE".
 */
package com.torlanix.data.model.lansavio

import com.google.gson.annotations.SerializedName

enum class CustomServiceType {
    @SerializedName("Phone")
    Phone,
    @SerializedName("LINE")
    Line,
    @SerializedName("WhatsApp")
    WhatsApp,
    @SerializedName("Custom")
    Custom
}
