/*
 * Reads trigger events into TriggerPayload, choosing the data type from eventType through
 * TriggerEventType.fromValue. The data becomes UpdateTokenPayload, CloseWalletPayload or null.
 * Writing returns the payload's toString text.
 */
package com.garravio.sdk.wallet.data.jsi

import com.garravio.sdk.wallet.CloseWalletPayload
import com.garravio.sdk.wallet.TriggerPayload
import com.garravio.sdk.wallet.UpdateTokenPayload
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import xp.Moshi
import zp.b_2

internal class TriggerPayloadAdapter {

    private val moshi: Moshi = Moshi.Builder().apply {
        add(b_2())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): TriggerPayload {
        return try {
            val eventType = json["eventType"] as? String ?: ""
            val data = json["data"]

            // Unlike the other adapters here, there is no empty fallback object, so an
            // unrecognised event keeps its eventType string with null data.
            val eventData = when (TriggerEventType.fromValue(eventType)) {
                TriggerEventType.UpdateToken -> moshi.adapter(UpdateTokenPayload::class.java).fromJsonValue(data)
                TriggerEventType.CloseWallet -> moshi.adapter(CloseWalletPayload::class.java).fromJsonValue(data)
                else -> null
            }

            TriggerPayload(eventType = eventType, data = eventData)
        } catch (e: Exception) {
            // A decoding failure drops both the event type and the data.
            TriggerPayload(eventType = "", data = null)
        }
    }

    @ToJson
    fun toJson(bundleData: TriggerPayload): String {
        return bundleData.toString()
    }
}
