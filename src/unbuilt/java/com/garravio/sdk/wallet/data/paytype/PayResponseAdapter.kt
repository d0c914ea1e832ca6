/*
 * Reads a payment result map into PayResponse, taking each field by key with a default.
 * payTypeData is decoded according to payType into StoredValuePayTypeData, CreditCardPayTypeData
 * or EmptyPayTypeData. Unlike the sibling adapters, fromJson has no try/catch, so decoding errors
 * reach the caller. Writing returns the PayResponse's toString text.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PayResponse
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import mp.EmptyPayTypeData
import mp.PayTypeData
import xp.Moshi
import zp.b_2

internal class PayResponseAdapter {

    private val moshi: Moshi = Moshi.Builder().apply {
        add(b_2())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): PayResponse {
        // paymentUrl is the only field left nullable. Every other string field defaults to empty
        // when it is missing or is not a string.
        val paymentUrl = json["paymentUrl"] as? String
        val status = json["status"] as? String ?: ""
        val tradeId = json["tradeId"] as? String ?: ""
        // amount goes through an Int adapter instead of a cast, because decoded JSON numbers are
        // not necessarily Ints; a value such as 1500.0 becomes 1500. A null result becomes 0.
        val amount = moshi.adapter(Int::class.java).fromJsonValue(json["amount"]) ?: 0
        val currency = json["currency"] as? String ?: ""
        val paymentMethodUuid = json["paymentMethodUuid"] as? String ?: ""
        val walletTransactionId = json["walletTransactionId"] as? String ?: ""
        val payType = json["payType"] as? String ?: ""
        val payTypeData = json["payTypeData"]
        val finishedAt = json["finishedAt"] as? String ?: ""
        val redirectUrl = json["redirectUrl"] as? String ?: ""

        // An unknown payType keeps its raw string in payType but gets EmptyPayTypeData.
        val payTypeData2: PayTypeData = when (PayType.fromValue(payType)) {
            PayType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(payTypeData)
            PayType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(payTypeData)
            else -> null
        } ?: EmptyPayTypeData
        return PayResponse(
            paymentUrl = paymentUrl,
            status = status,
            tradeId = tradeId,
            amount = amount,
            currency = currency,
            paymentMethodUuid = paymentMethodUuid,
            walletTransactionId = walletTransactionId,
            payType = payType,
            payTypeData = payTypeData2,
            finishedAt = finishedAt,
            redirectUrl = redirectUrl
        )
    }

    @ToJson
    fun toJson(payResponse: PayResponse): String {
        return payResponse.toString()
    }
}
