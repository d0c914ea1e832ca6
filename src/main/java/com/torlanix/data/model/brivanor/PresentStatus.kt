package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The answer of a member gift status call (birthday, open card).
 */
class PresentStatus {
    @JvmField @SerializedName("ReturnCode") var ReturnCode: String? = null
    @JvmField @SerializedName("Message") var Message: String? = null
    @JvmField @SerializedName("Data") var Data: PresentStatusData? = null

    /** Whether the gift can be taken, and the coupon (SourceType Coupon or CyteRo, SourceId) it is. */
    class PresentStatusData {
        @JvmField @SerializedName("EnablePresentBtn") var EnablePresentBtn: Boolean = false
        @JvmField @SerializedName("SourceId") var SourceId: String? = null
        @JvmField @SerializedName("SourceType") var SourceType: String? = null
    }
}
