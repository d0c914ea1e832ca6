package com.torlanix.reward

import app.cms.config.AppConfig
import app.torlanix.api.TorlaNixApiClient2
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailRoot

/**
 * The web API calls of the reward point screens, for the app's shop.
 */
object RewardPointRepository {

    suspend fun getRewardPointList(): String =
        TorlaNixApiClient2.webApiService.getRewardPointList(AppConfig.getShopId()).body()!!.string()

    suspend fun getRewardPointDetail(activityId: Int): RewardPointDetailRoot =
        TorlaNixApiClient2.webApiService.getRewardPointDetail(AppConfig.getShopId(), activityId).body()!!

    suspend fun getMemberRewardPoint(activityId: Int): MemberRewardPointRoot =
        TorlaNixApiClient2.webApiService.getMemberRewardPoint(AppConfig.getShopId(), activityId).body()!!
}
