package l8

import app.ui.radio.SchedulerTransformer
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/** The login API calls the member screens make, over the app's API client. */
class LoginApiProvider {

    fun changePassword(oldPassword: String, newPassword: String, shopId: Int): Flowable<LoginReturnCode> =
        TorlaNixApiClient.instance.loginApiService.changeTorlaNixMemberPassword(oldPassword, newPassword, shopId)
            .compose(SchedulerTransformer())
}
