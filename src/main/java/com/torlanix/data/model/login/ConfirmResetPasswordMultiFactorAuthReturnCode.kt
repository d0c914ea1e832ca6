/*
 * Gson reads only API3191 and API3192 here, and any other return code becomes null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

enum class ConfirmResetPasswordMultiFactorAuthReturnCode {
    @SerializedName("API3191")
    API3191,

    @SerializedName("API3192")
    API3192
}
