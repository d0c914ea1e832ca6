package app.login.password;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.retrofit.TorlaNixApiClient;

import app.base.rx.BaseDisposableSubscriber;
import app.base.ui.CommonUtils;
import app.login.DefaultLoginMainListener;
import app.login.StringResources;
import app.login.helper.LoginMainListener;
import app.login.manager.LoginMainManager;
import common.Extensions;

import io.reactivex.Flowable;

/**
 * Starts the login request with the typed password, or plays the error animation if the field is
 * empty.
 */
public class LoginClickListener implements View.OnClickListener {
    public final LoginPasswordFragment fragment;

    public LoginClickListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        LoginPasswordFragment.getTrackerForLogin(fragment).trackEvent(
                fragment.getString(StringResources.ga_event_category_login_reg),
                fragment.getString(StringResources.ga_event_action_btn),
                fragment.getString(StringResources.ga_lable_login));

        FragmentActivity menuActivity = fragment.hostActivity;
        View currentFocusView = fragment.passwordInput;
        CommonUtils.hideKeyboard(menuActivity, currentFocusView);

        String password = fragment.passwordInput.getText();
        LoginPasswordPresenter presenter = (LoginPasswordPresenter) fragment.presenter;
        // Progress is shown before the empty check, so the empty branch must hide it again.
        presenter.view.showProgress();
        // Clears the reset flag so the response is handled as a login.
        presenter.isResetPassword = false;
        if (Extensions.isEmpty(password)) {
            presenter.view.hideProgress();
            // Assumes the presenter's view is this fragment type.
            LoginPasswordFragment passwordView = (LoginPasswordFragment) presenter.view;
            // Play the input error animation, then show the password hint dialog
            passwordView.passwordInput.shake(new PasswordHintAnimatorListener(passwordView));
        } else {
            CellPhoneInfo cellPhoneInfo = presenter.cellPhoneInfo;
            String countryCode = cellPhoneInfo.countryCode;
            int countryId = cellPhoneInfo.countryId;
            String cellPhone = cellPhoneInfo.cellPhone;
            int shopId = cellPhoneInfo.shopId;
            LoginMainManager loginMainManager = LoginMainManager.getInstance();
            LoginMainListener mainListener = loginMainManager.loginMainListener;
            // The app version is null when no main listener is registered; otherwise the listener
            // is assumed to be a DefaultLoginMainListener.
            Flowable flowable = TorlaNixApiClient.loginTorlaNixMember(countryCode, countryId, cellPhone, password, shopId,
                    "AndroidApp", "Mobile",
                    mainListener != null ? ((DefaultLoginMainListener) mainListener).appSettings.appVersionName : null);
            BaseDisposableSubscriber subscriber =
                    (BaseDisposableSubscriber) flowable.subscribeWith(Extensions.wrapSubscriber(new LoginCallback(presenter)));
            // Tracked so it is disposed with the presenter.
            presenter.compositeDisposableHelper.compositeDisposable.add(subscriber);
        }
    }
}
