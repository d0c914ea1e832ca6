/*
 * Reads error responses into ErrorBody. The data field is decoded as PasscodeErrorData only for
 * the two passcode error codes, and EmptyErrorData is used otherwise. Writing returns the
 * ErrorBody's toString text.
 */
package com.garravio.sdk.wallet.data.errorbody

import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeErrorData
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import mp.EmptyErrorData
import mp.ErrorData
import xp.Moshi
import zp.b_2

internal class ErrorBodyAdapter {

    private val moshi: Moshi = Moshi.Builder().apply {
        add(b_2())
    }.build()

    @FromJson
    fun fromJson(json: Map<String, Any?>): ErrorBody {
        return try {
            val errorCode = json["errorCode"] as? String ?: ""
            val message = json["message"] as? String ?: ""
            val data = json["data"]

            // The codes are matched exactly. Any other code keeps EmptyErrorData even when data is
            // present.
            val errorData: ErrorData = when (errorCode) {
                "UserPasscodeIncorrect", "PasscodeRestricted" -> moshi.adapter(PasscodeErrorData::class.java).fromJsonValue(data)
                else -> null
            } ?: EmptyErrorData
            ErrorBody(errorCode = errorCode, message = message, data = errorData)
        } catch (e: Exception) {
            // Any failure while decoding is reported as a SystemError with an empty message, so
            // fromJson always returns an ErrorBody.
            ErrorBody(errorCode = "SystemError", message = "", data = EmptyErrorData)
        }
    }

    @ToJson
    fun toJson(errorBody: ErrorBody): String {
        return errorBody.toString()
    }
}
