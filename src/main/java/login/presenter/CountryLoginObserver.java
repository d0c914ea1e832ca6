/*
 * Handles the server's reply to a phone login attempt made with a country profile and cell phone.
 * Each reply first hides progress, then the return code picks the next step: a password screen, a
 * confirm dialog that offers registration, a message, or a password-reset request whose reply goes
 * to ResetPasswordObserver. Unlisted codes leave the screen as it is, with progress hidden. Errors
 * also hide progress before the base subscriber handles them.
 */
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
import app.theme.UiStylesKt;
import io.reactivex.disposables.Disposable;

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
        this.presenter.loadingIndicator.hideProgress();

        // API3021 leads to password entry for this number; register mode is cleared except in the
        // VIP flow.
        if ("API3021".equals(loginReturnCode.ReturnCode)) {
            if (!BrivaNorStore.isVipFlow) {
                BrivaNorStore.isRegisterMode = false;
            }
            // The password fragment gets the country code and id from the profile and the number
            // this observer was built with.
            this.presenter.contentHost.showFragment(LoginPasswordFragment.newInstance(countryProfile.getCountryCode(), countryProfile.getId(), cellPhone));

        } else if ("API3022".equals(loginReturnCode.ReturnCode)) {
            // API3022 and API3023 show the same confirm dialog, with the server message; yes
            // registers the number.
            LoginViewController view = (LoginViewController) this.presenter.navigator;
            // The title is empty, the server message is the dialog text, and the last listener
            // argument is null.
            UiStylesKt.showLoginConfirmDialog(view.context, "", loginReturnCode.Message, new RegisterClickListener(view), null);
        } else if ("API3023".equals(loginReturnCode.ReturnCode)) {
            LoginViewController view = (LoginViewController) this.presenter.navigator;
            UiStylesKt.showLoginConfirmDialog(view.context, "", loginReturnCode.Message, new RegisterClickListener(view), null);
        } else if ("API3029".equals(loginReturnCode.ReturnCode)) {
            ((LoginViewController) this.presenter.navigator).showMessage(loginReturnCode.Message);
        } else if ("API3001".equals(loginReturnCode.ReturnCode)) {

            // These values are read from the country picker when the reply arrives, not from the
            // fields this observer was built with, and go to the request in this order.
            final String cellPhone = this.presenter.countryPicker.getCountryCode();
            final int countryId = this.presenter.countryPicker.getSelectedCountryId();
            final String password = this.presenter.countryPicker.getCellPhone();
            // Progress is shown again for the second request; ResetPasswordObserver hides it.
            this.presenter.loadingIndicator.showProgress();

            DisposableHolder disposables = this.presenter.disposables;
            // The activity's country id, -1 when LoginMainManager has no host, is sent as an extra
            // parameter.
            int loginCountryId = LoginMainManager.getInstance().getCountryId();
            // subscribeWith returns the ResetPasswordObserver itself, used here as the Disposable
            // kept in the presenter's holder.
            Disposable disposable = (Disposable) FormatUtils.applySchedulers(TorlaNixApiClient.instance.loginApiService
                    .createTorlaNixMemberResetPasswordRequest(cellPhone, countryId, password, loginCountryId))
                    .subscribeWith(new ResetPasswordObserver(this.presenter, cellPhone, countryId, password));
            disposables.disposables.add(disposable);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.loadingIndicator.hideProgress();
        // Progress is hidden before the base class handles the error.
        super.onError(e);
    }
}
