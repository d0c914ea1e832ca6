/*
 * Leaves BrivaNorStore as it was when the reply carries no data. Errors are logged and hide
 * progress, while a successful reply does not touch progress.
 */
package login.presenter;

import com.torlanix.data.model.brivanor.RegistrationSettingMemberData;
import com.torlanix.data.model.brivanor.VIPMemberRegistrationSetting;

import app.brivanor.data.BrivaNorStore;
import app.rx.ErrorLoggingSubscriber;
import util.StringUtils;

/**
 * Copies the VIP registration setting into the static BrivaNorStore field.
 */
public class VipRegistrationSettingObserver extends ErrorLoggingSubscriber<VIPMemberRegistrationSetting> {

    public final LoginPresenterImpl presenter;

    public VipRegistrationSettingObserver(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        StringUtils.logException(e);
        this.presenter.loadingIndicator.hideProgress();
    }

    @Override
    public void onNext(VIPMemberRegistrationSetting vipMemberRegistrationSetting) {
        RegistrationSettingMemberData data = vipMemberRegistrationSetting.getData();
        // Only a null data object is skipped; a null member setting inside it is still stored.
        if (data != null) {
            BrivaNorStore.registrationSettingMember = data.getRegistrationSettingMember();
        }
    }
}
