/*
 * Moshi adapter that builds a Transaction from a decoded JSON object map, reading each field by
 * key and substituting defaults instead of failing. Plain fields that are missing or not strings
 * become an empty string, and amount becomes 0 when its conversion yields null. The variant fields
 * payTypeData and transactionTypeData are decoded with the class-specific adapter picked from
 * payType and channel, falling back to empty placeholders. Writing back only emits the object's
 * toString text.
 */
package com.garravio.sdk.wallet.data.paytype

import androidx.compose.runtime.internal.StabilityInferred
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.OnlineTransactionTypeData
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.Transaction
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import mp.EmptyPayTypeData
import mp.EmptyTransactionTypeData
import xp.Moshi
import zp.ReflectionAdapterFactory

@StabilityInferred(parameters = 0)
class TransactionResponseAdapter {
    /**
     * Built once per adapter with the reflection factory, then reused for the amount conversion
     * and every variant-data conversion.
     */
    val moshi: Moshi
    init {
        val builder = Moshi.Builder()
        builder.add(ReflectionAdapterFactory())
        moshi = Moshi(builder)
    }

    @FromJson
    fun fromJson(json: Map<String, Any?>): Transaction = Transaction(
        json.get("status") as? String ?: "",
        json.get("tradeId") as? String ?: "",
        moshi.adapter<Int>(Int::class.java).fromJsonValue(json.get("amount")) ?: 0,
        json.get("currency") as? String ?: "",
        json.get("paymentMethodUuid") as? String ?: "",
        json.get("walletTransactionId") as? String ?: "",
        json.get("payType") as? String ?: "",
        // The shape of payTypeData depends on payType
        json.get("payTypeData").let {
            val payType = PayType.fromName(json.get("payType") as? String ?: "")
            when(payType) {
                PayType.StoredValue -> moshi.adapter<StoredValuePayTypeData>(StoredValuePayTypeData::class.java).fromJsonValue(it) ?: EmptyPayTypeData
                PayType.CreditCard -> moshi.adapter<CreditCardPayTypeData>(CreditCardPayTypeData::class.java).fromJsonValue(it) ?: EmptyPayTypeData
                else -> EmptyPayTypeData
            }
        },
        json.get("finishedAt") as? String ?: "",
        json.get("channel") as? String ?: "",
        // The shape of transactionTypeData depends on channel
        TransactionType.values().firstOrNull {
            // Case-insensitive match on the enum name, so a channel of "ONLINE" or "online" both
            // select Online. No match gives null, which falls through to the empty placeholder.
            it.name.equals(json.get("channel") as? String ?: "", true)
        }.let {
            when(it) {
                TransactionType.Online -> moshi.adapter<OnlineTransactionTypeData>(OnlineTransactionTypeData::class.java).fromJsonValue(json.get("transactionTypeData")) ?: EmptyTransactionTypeData
                else -> EmptyTransactionTypeData
            }
        }
    )

    @ToJson
    fun toJson(transaction: Transaction) = transaction.toString()
}
