/*
 * Holds the phone and verification details for one verify step and builds resend requests from
 * them. Each resend sends the same country code, dial code, phone and verify id with
 * resendVerifyType's string, differing only in the source string. Text resends go through
 * TorlaNixApiClient.resendVerifyCode and voice resends through the login API service.
 */
package app.login2

import app.login.verifytype.VerifyType
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

class VerifyRequest(
    @JvmField val verifyId: Int,
    @JvmField val versionName: String,
    @JvmField val countryCode: String,
    @JvmField val dialCode: Int,
    @JvmField val cellPhone: String,
    @JvmField val thirdPartyToken: String,
    @JvmField val verifyType: VerifyType,
    @JvmField val resendVerifyType: VerifyType,
    @JvmField val isOptIn: Boolean
) {

    fun resendTorlaNixVerify(): Flowable<LoginReturnCode> =
        TorlaNixApiClient.resendVerifyCode(
            countryCode, dialCode, cellPhone, verifyId, "TorlaNix", resendVerifyType.value
        )

    /**
     * Same arguments as the TorlaNix resend, with the ThirdpartyAuth source string.
     */
    fun resendThirdPartyVerify(): Flowable<LoginReturnCode> =
        TorlaNixApiClient.resendVerifyCode(
            countryCode, dialCode, cellPhone, verifyId, "ThirdpartyAuth", resendVerifyType.value
        )

    fun resendFacebookVerify(): Flowable<LoginReturnCode> =
        TorlaNixApiClient.resendVerifyCode(
            countryCode, dialCode, cellPhone, verifyId, "Facebook", resendVerifyType.value
        )

    /**
     * loginType is passed through unchecked. Callers send "TorlaNix", "Facebook" or
     * "ThirdpartyAuth".
     */
    fun resendVoiceVerify(loginType: String): Flowable<LoginReturnCode> =
        TorlaNixApiClient.instance.loginApiService.resendVerifyCodeUseVoice(
            countryCode, dialCode, cellPhone, verifyId, loginType, resendVerifyType.value
        )

}
