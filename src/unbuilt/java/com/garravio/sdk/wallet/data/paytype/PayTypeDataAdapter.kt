/*
 * Reads a payment-method map into PaymentMethod, filling each field from its key with a default.
 * payTypeData is decoded according to payType, and the connections list is decoded through a list
 * adapter built once. Any exception gives PaymentMethod() with its defaults, and writing returns
 * the toString text.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PaymentConnection
import com.garravio.sdk.wallet.PaymentMethod
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import mp.EmptyPayTypeData
import mp.PayTypeData
import xp.JsonAdapter
import xp.Moshi
import xp.Types
import zp.b_2

internal class PayTypeDataAdapter {

    private val moshi: Moshi = Moshi.Builder().apply {
        add(b_2())
    }.build()

    /**
     * Built once with a parameterized List<PaymentConnection> type, because the List class alone
     * cannot tell Moshi the element type. It is reused on every fromJson call.
     */
    private val connectionsAdapter: JsonAdapter<List<PaymentConnection>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PaymentConnection::class.java
            )
        )

    @FromJson
    fun fromJson(json: Map<String, Any?>): PaymentMethod {
        return try {
            val uuid = json["uuid"] as? String ?: ""
            val payType = json["payType"] as? String ?: ""
            val payTypeData = json["payTypeData"]
            // Both flags must be real booleans; a string such as "true" fails the cast and becomes
            // false.
            val isDefault = json["isDefault"] as? Boolean ?: false
            val isExpired = json["isExpired"] as? Boolean ?: false
            val bundledUtcDateTime = json["bundledUtcDateTime"] as? String ?: ""

            val payTypeData2: PayTypeData = when (PayType.fromValue(payType)) {
                PayType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeData)
                PayType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeData)
                else -> null
            } ?: EmptyPayTypeData
            // A null result becomes an empty list. A malformed list throws and is caught below,
            // which discards every other field as well.
            val connections = connectionsAdapter.fromJsonValue(json["connections"]) ?: listOf()

            PaymentMethod(
                uuid = uuid,
                payType = payType,
                payTypeData = payTypeData2,
                isDefault = isDefault,
                isExpired = isExpired,
                bundledUtcDateTime = bundledUtcDateTime,
                connections = connections,
            )
        } catch (e: Exception) {
            PaymentMethod()
        }
    }

    @ToJson
    fun toJson(paymentMethod: PaymentMethod): String {
        return paymentMethod.toString()
    }
}
