package app.login.thirdparty

import android.content.Context
import app.cms.config.AppConfig
import app.core.data.model.welcome.ThirdPartyAuthConfig
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.graphql.api.Android_thirdPartyTogglesQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * What the third-party sign-in page loads: the shop's sign-in page settings and its third-party
 * toggles.
 */
class LoginConstants {

    /** The shop's third-party sign-in page (API3261 carries its address). */
    fun getShopThirdpartyAuthInfo(): Flowable<ThirdPartyAuthInfoRoot> =
        TorlaNixApiClient.instance.loginApiService.getShopThirdpartyAuthInfo(AppConfig.getShopId(), "Mobile")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** The shop's third-party toggles; on an error, the ones kept from the last answer. */
    fun getThirdPartyToggles(context: Context): Flowable<ThirdPartyAuthConfig> =
        TorlaNixApiClient.executeCall(
            Android_thirdPartyTogglesQuery.builder().shopId(AppConfig.getShopId()).appVer(AppConfig.versionName)
                .source("AndroidApp").device("Mobile").build()
        )
            .map { it.data!! }
            .map(ThirdPartyTogglesMapper(context))
            .onErrorReturn(ThirdPartyTogglesErrorMapper(context))
}
