/*
 * Handles the password screen's finish button. It logs the tap, hides the keyboard, then reads the
 * typed password along with the phone and flow settings held on the fragment. A valid password
 * starts one of two requests through the fragment's LoginContext presenter: a password reset
 * finish when the fragment came from the reset flow, or a member registration finish otherwise.
 * Each subscription goes into the presenter's disposable holder. An invalid password instead shows
 * the error dialog on the fragment.
 */
package app.login.fragment;

import android.view.View;

import com.torlanix.retrofit.TorlaNixApiClient;

import app.rx.DisposableHolder;
import app.theme.UiStylesKt;
import com.torlanix.R;
import app.login.callback.LoginCallback;
import app.login.callback.result.LoginContext;
import app.login.callback.result.RegistObserver;
import app.login.callback.result.ResetObserver;
import app.login.state.LoginAnalytics;
import app.login.validation.PasswordValidator;
import app.login.view.LoginView;
import app.util.string.FormatUtils;

import io.reactivex.disposables.Disposable;

public class FinishClickListener implements View.OnClickListener {

    public final PasswordSettingFragment passwordFragment;

    public FinishClickListener(PasswordSettingFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onClick(View v) {
        LoginAnalytics.getInstance().trackEvent(passwordFragment.getString(R.string.ga_event_category_login_reg),
                passwordFragment.getString(R.string.ga_event_action_btn),
                passwordFragment.getString(R.string.ga_label_login_completed));
        UiStylesKt.hideKeyboard(passwordFragment.hostActivity, passwordFragment.passwordInput);

        String passwd = passwordFragment.passwordInput.getText();

        LoginCallback presenter = passwordFragment.presenter;
        String countryCode = passwordFragment.countryCode;
        int countryProfileId = passwordFragment.countryProfileId;
        String cellPhone = passwordFragment.cellPhone;
        boolean flowFromReset = passwordFragment.flowFromReset;
        boolean optInChecked = passwordFragment.optInChecked;
        boolean isOpenFlow = passwordFragment.isOpenFlow;
        // The cast holds because the fragment builds its presenter as a LoginContext in onCreate;
        // the shop id, token, view and disposables used below all live there.
        LoginContext loginContext = (LoginContext) presenter;

        // The finish button only appears after six characters, but validity is decided here by
        // PasswordValidator.
        if (PasswordValidator.isValid(passwd)) {
            loginContext.view.showProgress();
            // Progress is shown before either request; the error path below relies on
            // showPasswordError to hide it.
            if (flowFromReset) {
                DisposableHolder disposables = loginContext.disposables;
                // Reset path: ResetObserver gets the result along with isOpenFlow, and the shop id
                // and token sent are the ones stored in the presenter.
                Disposable disposable = TorlaNixApiClient.finishTorlaNixMemberResetPassword(countryCode, countryProfileId, cellPhone,
                        loginContext.shopId, passwd, "AndroidApp", "Mobile", loginContext.token)
                        .subscribeWith(new ResetObserver(loginContext, isOpenFlow));
                disposables.disposables.add(disposable);
            } else {
                DisposableHolder disposables = loginContext.disposables;
                int appId = loginContext.shopId;
                String appToken = loginContext.token;
                Boolean optIn = optInChecked;
                // Registration path also sends the opt-in choice as a Boolean; applySchedulers
                // wraps the service call before RegistObserver subscribes.
                Disposable disposable = (Disposable) FormatUtils.applySchedulers(TorlaNixApiClient.instance.loginApiService
                        .finishTorlaNixMemberRegister(countryCode, countryProfileId, cellPhone, appId, passwd,
                                "AndroidApp", "Mobile", appToken, optIn))
                        .subscribeWith(new RegistObserver(loginContext));
                disposables.disposables.add(disposable);
            }
        } else {
            // The presenter's view is this same fragment, since onCreate passes the fragment
            // itself as the view, so the cast below reaches showPasswordError.
            LoginView view = loginContext.view;
            String message = loginContext.context.getResources().getString(R.string.login_setting_passwd_error);
            ((PasswordSettingFragment) view).showPasswordError(message);
        }
    }
}
