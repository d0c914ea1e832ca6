package l8

import app.ui.radio.SchedulerTransformer
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/** The login API calls the member screens make, over the app's API client. */
class LoginApiProvider {

    fun changePassword(oldPassword: String, newPassword: String, shopId: Int): Flowable<LoginReturnCode> =
        TorlaNixApiClient.instance.loginApiService.changeTorlaNixMemberPassword(oldPassword, newPassword, shopId)
            .compose(SchedulerTransformer())

    /** Whether a member has this phone number (the phone login's check). */
    fun getRegisterStatus(shopId: Int, countryCode: String, cellPhone: String): Flowable<LoginReturnCode> =
        TorlaNixApiClient.instance.loginApiService.getTorlaNixMemberRegisterStatus(shopId, countryCode, "", cellPhone)
            .compose(SchedulerTransformer())

    /** Texts a code to the phone a third-party sign-in's member binds (refused without the sign-in's token). */
    fun createThirdpartyRegisterRequest(token: String, countryCode: String, cellPhone: String, shopId: Int): Flowable<ReturnCode> =
        TorlaNixApiClient.instance.loginApiService.createThirdpartyMemberRegisterRequest(token, countryCode, 0, cellPhone, shopId)
            .compose(SchedulerTransformer())
}
