/*
 * Fetches the reward point list, an activity's detail and the member's points for that activity
 * from the web API, each call scoped to the configured shop.
 */
package com.torlanix.reward

import app.cms.config.AppConfig
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot

/**
 * The web API calls of the reward point screens, for the app's shop.
 */
object RewardPointRepository {

    /**
     * Returns the raw body text unparsed; like the other two calls, it throws if the response has
     * no body.
     */
    suspend fun getRewardPointList(): String =
        TorlaNixApiClientKt.webApiService.getRewardPointList(AppConfig.getShopId()).body()!!.string()

    suspend fun getRewardPointDetail(activityId: Int): RewardPointDetailRoot =
        TorlaNixApiClientKt.webApiService.getRewardPointDetail(AppConfig.getShopId(), activityId).body()!!

    suspend fun getMemberRewardPoint(activityId: Int): MemberRewardPointRoot =
        TorlaNixApiClientKt.webApiService.getMemberRewardPoint(AppConfig.getShopId(), activityId).body()!!
}
