package login.presenter;

import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.login.password.LoginPasswordFragment;
import app.login.state.LoginMainManager;
import app.brivanor.data.BrivaNorStore;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.util.string.FormatUtils;
import io.reactivex.disposables.Disposable;

/**
 * Routes a phone-number login check by return code. An unlisted code does nothing beyond hiding
 * the progress indicator.
 */
public class CountryLoginObserver extends ErrorLoggingSubscriber<LoginReturnCode> {

    public final LoginPresenterImpl presenter;
    public final String cellPhone;
    public final CountryProfile countryProfile;

    public CountryLoginObserver(LoginPresenterImpl presenter, CountryProfile countryProfile, String cellPhone) {
        this.presenter = presenter;
        this.countryProfile = countryProfile;
        this.cellPhone = cellPhone;
    }

    @Override
    public void onNext(LoginReturnCode loginReturnCode) {
        // Hidden first so that every branch, including unhandled codes, ends with no spinner. The
        // API3001 branch shows it again for its follow-up request.
        this.presenter.loadingIndicator.hideProgress();

        if ("API3021".equals(loginReturnCode.ReturnCode)) {
            // Register mode is cleared only outside the VIP flow. Inside it, the flag keeps its
            // current value.
            if (!BrivaNorStore.isVipFlow) {
                BrivaNorStore.isRegisterMode = false;
            }
            this.presenter.contentHost.showFragment(LoginPasswordFragment.newInstance(countryProfile.getCountryCode(), countryProfile.getId(), cellPhone));

        } else if ("API3022".equals(loginReturnCode.ReturnCode)) {
            // API3022 and API3023 show the same confirm dialog, with the server message and
            // forget-password actions.
            ((LoginViewController) this.presenter.navigator).showMessage(loginReturnCode.Message);
        } else if ("API3023".equals(loginReturnCode.ReturnCode)) {
            ((LoginViewController) this.presenter.navigator).showMessage(loginReturnCode.Message);
        } else if ("API3029".equals(loginReturnCode.ReturnCode)) {
            ((LoginViewController) this.presenter.navigator).showMessage(loginReturnCode.Message);
        }
    }
}
