package com.torlanix.brivanor.v2.loyaltypoint

import app.cms.config.AppConfig
import app.ui.radio.SchedulerTransformer
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/** A change of the member's loyalty points: when, why, and by how many points. */
class LoyaltyPointRecord(
    @SerializedName("Date") val date: TorlanixDate? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Point") val point: Int = 0,
)

class LoyaltyPointHistoryReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: List<LoyaltyPointRecord>? = null,
)

/** The calls' parameters: the app's shop, and pages of [pageSize] records. */
class LoyaltyPointApiInfoMaker(val pageSize: Int = 20) {
    val shopId: Int
        get() = AppConfig.getShopId()
}

/** The member's loyalty point balance and its history, a page at a time. */
class LoyaltyPointRepository(private val apiInfoMaker: LoyaltyPointApiInfoMaker) {

    val pageSize: Int
        get() = apiInfoMaker.pageSize

    fun getBalance(): Flowable<TotalBalancePointReturnCode> = TorlaNixApiClient.getLoyaltyPoints(apiInfoMaker.shopId)

    fun getHistory(startIndex: Int): Flowable<LoyaltyPointHistoryReturnCode> =
        TorlaNixApiClient.instance.webApiService
            .getLoyaltyPointHistory(apiInfoMaker.shopId, startIndex, apiInfoMaker.pageSize)
            .compose(SchedulerTransformer())
}
