/*
 * Binds the device to the chosen store. The member guid, the shop id and the store id go to the
 * referee insert call, whose result is handled by the fragment's InsertResultCallback on the
 * schedulers that SchedulerTransformer sets.
 */
package lm

import android.content.DialogInterface
import app.core.MemberPreferences
import app.ui.radio.SchedulerTransformer
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.settings.referee.LocationRefereeListFragment
import im.EmailLangSettings
import o2.ShopConfig

/** OK on the referee confirmation: the device is bound to the store [storeId]. */
class ConfirmClickListener(private val fragment: LocationRefereeListFragment, private val storeId: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val guid = MemberPreferences().getString("com.torlanix.app.guid")
        val needLogin = EmailLangSettings(fragment.requireContext()).hasNeedRefereeLogin()
        // The subscription joins the fragment's disposables, so it ends with them.
        fragment.disposables.add(
            TorlaNixApiClient.instance.webApiService.insertAppReferee(guid, ShopConfig.getShopId(), storeId, 0, needLogin, null, null)
                .compose(SchedulerTransformer())
                .subscribeWith(LocationRefereeListFragment.InsertResultCallback(fragment))
        )
    }
}
