/*
 * Converts user bundle records between a decoded JSON map and UserBundle, and the type field
 * decides how the details payload is read. On read, type is matched against BundleType names,
 * membership-card details are decoded through a Moshi instance with b_2 registered, and anything
 * else falls back to EmptyBundleData. On write, the type, value and a details map are rebuilt.
 */
package com.garravio.sdk.wallet.data.bundles

import com.garravio.sdk.wallet.MembershipCardBundleData
import com.garravio.sdk.wallet.UserBundle
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import mp.BundleData
import mp.EmptyBundleData
import org.json.JSONException
import org.json.JSONObject
import xp.JsonAdapter
import xp.Moshi
import zp.b_2

internal class UserBundlesAdapter {

    private val moshi: Moshi = Moshi.Builder().apply {
        add(b_2())
    }.build()


    @FromJson
    fun fromJson(json: Map<String, Any?>): UserBundle {
        return try {
            val type = json["type"] as? String ?: ""
            val value = json["value"] as? String ?: ""
            val details = json["details"]
            // The match ignores case, so "membershipcard" and "MEMBERSHIPCARD" both select
            // MemberShipCard. An unknown or empty type gives null and goes to the else branch.
            val bundleType = BundleType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }

            // A null decode result also falls back to EmptyBundleData, so bundleData is never
            // null.
            val bundleData: BundleData = when (bundleType) {
                BundleType.MemberShipCard -> {
                    moshi.adapter(MembershipCardBundleData::class.java).fromJsonValue(details)
                }
                else -> null
            } ?: EmptyBundleData

            UserBundle(type, value, bundleData)
        } catch (e: Exception) {
            // Any exception, such as malformed details, gives a bundle with empty type and value
            // instead of propagating.
            UserBundle("", "", EmptyBundleData)
        }
    }

    @ToJson
    @Throws(JSONException::class)
    fun toJson(bundleData: UserBundle): Map<String, Any?> {
        // This check is exact and case-sensitive, unlike fromJson, so a bundle whose type reads
        // "membershipcard" is written with empty details.
        val details = if (bundleData.type == "MemberShipCard") {
            val adapter: JsonAdapter<MembershipCardBundleData> = moshi.adapter(MembershipCardBundleData::class.java)
            // If details holds another BundleData type, nothing is serialized and the details stay empty.
            (bundleData.details as? MembershipCardBundleData)?.let { adapter.toJsonValue(it) }
        } else null
        // A JSONObject or map result is copied into the details map; anything else leaves it empty
        val detailsMap = mutableMapOf<String, Any>()
        if (details is JSONObject) {
            details.keys().forEach { key -> detailsMap[key] = details.get(key) }
        } else if (details is Map<*, *>) {
            details.forEach { (key, value) -> if (key is String && value != null) detailsMap[key] = value }
        }
        return mapOf(
            "type" to bundleData.type,
            "value" to bundleData.value,
            "details" to detailsMap
        )
    }
}
