package com.torlanix.data.model.shopapp.home

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/** The answer of the discount event list: the shop's e-coupons and promotions. */
class DiscountEventListReturnCode {
    @SerializedName("ReturnCode") @JvmField var returnCode: String? = null
    @SerializedName("Data") @JvmField var data: DiscountEventList = DiscountEventList()
}

class DiscountEventList {
    @SerializedName("ECouponList") @JvmField var cyteRoList: ArrayList<CyteRo>? = ArrayList()
    @SerializedName("PromotionList") @JvmField var promotionList: ArrayList<Promotion>? = ArrayList()
}

/** An e-coupon of the home page's flipper, with its period. */
class CyteRo {
    @SerializedName("Id") @JvmField var id = 0L
    @SerializedName("Name") @JvmField var name: String? = null
    @SerializedName("StartDateTime") @JvmField var startDateTime = TorlanixDate("", "0", "")
    @SerializedName("EndDateTime") @JvmField var endDateTime = TorlanixDate("", "0", "")
}

/** A promotion of the home page's flipper, with its period and kind. */
class Promotion {
    @SerializedName("Id") @JvmField var id = 0
    @SerializedName("Name") @JvmField var name: String? = null
    @SerializedName("StartDateTime") @JvmField var startDateTime = TorlanixDate("", "0", "")
    @SerializedName("EndDateTime") @JvmField var endDateTime = TorlanixDate("", "0", "")
    @SerializedName("IsPromotionEngine") @JvmField var isPromotionEngine = false
    @SerializedName("PromotionConditionType") @JvmField var promotionConditionType: String? = null
    @SerializedName("PromotionConditionDiscountType") @JvmField var promotionConditionDiscountType: String? = null
}
