/*
 * Only API3181 and API3182 deserialize here, and Gson reads any other return code as null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

enum class CheckResetPasswordMultiFactorAuthReturnCode {
    @SerializedName("API3181")
    API3181,

    @SerializedName("API3182")
    API3182
}
