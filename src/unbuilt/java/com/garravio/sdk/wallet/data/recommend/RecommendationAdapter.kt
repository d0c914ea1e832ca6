/*
 * Moshi adapter that turns a decoded JSON object map into a Recommendation. It matches
 * transactionType case-insensitively against the RecommendationType names and decodes data with
 * the Payment or Deposit adapter that match selects. An unknown or missing type keeps a null type
 * and the empty placeholder data.
 */
package com.garravio.sdk.wallet.data.recommend

import androidx.compose.runtime.internal.StabilityInferred
import com.garravio.sdk.wallet.DepositRecommendationData
import com.garravio.sdk.wallet.PaymentRecommendationData
import com.garravio.sdk.wallet.Recommendation
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import mp.EmptyRecommendationData
import mp.RecommendationType
import xp.Moshi
import zp.ReflectionAdapterFactory

@StabilityInferred(parameters = 0)
class RecommendationAdapter {
    val moshi: Moshi
    init {
        val builder = Moshi.Builder()
        builder.add(ReflectionAdapterFactory())
        moshi = Moshi(builder)
    }

    @FromJson
    fun fromJson(json: Map<String, Any?>) = try {
        Recommendation(
            RecommendationType.values().firstOrNull {
                it.name.equals(json.get("transactionType") as? String ?: "", true)
            },
            // The shape of data depends on transactionType
            json.get("data").let {
                val type = RecommendationType.values().firstOrNull {
                    it.name.equals(json.get("transactionType") as? String ?: "", true)
                }
                when(type) {
                    RecommendationType.Payment -> moshi.adapter<PaymentRecommendationData>(PaymentRecommendationData::class.java).fromJsonValue(it) ?: EmptyRecommendationData
                    RecommendationType.Deposit -> moshi.adapter<DepositRecommendationData>(DepositRecommendationData::class.java).fromJsonValue(it) ?: EmptyRecommendationData
                    else -> EmptyRecommendationData
                }
            }
        )
    } catch (e: Exception) {
        Recommendation(null, EmptyRecommendationData)
    }

    @ToJson
    fun toJson(data: Recommendation) = data.toString()
}
