/*
 * Parses the reset-password multi-factor check reply into a return code and a list of auth fields.
 * Each field names its field type and whether it is in use, and every level may be null.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

data class CheckResetPasswordMultiFactorAuthData(
    @SerializedName("ReturnCode")
    val returnCode: CheckResetPasswordMultiFactorAuthReturnCode?,
    @SerializedName("Data")
    val data: Data?
) {
    data class Data(
        @SerializedName("MultiFactorAuthFields")
        val multiFactorAuthFields: List<AuthField>?
    )

    data class AuthField(
        @SerializedName("FieldName")
        val fieldName: AuthFieldType?,
        @SerializedName("IsUsing")
        val isUsing: Boolean?
    )
}
