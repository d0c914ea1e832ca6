/*
 * Runs when the login button is pressed. It logs an analytics event, hides the keyboard and reads
 * the password. An empty password shakes the field and then shows a hint dialog. Otherwise it
 * sends a login request built from the presenter's phone data. The presenter's progress flag and
 * isResetPassword are changed here, and the subscription is handed to the presenter's disposables
 * so the result reaches PasswordLoginResultHandler.
 */
package app.login.password;

import com.torlanix.R;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.retrofit.TorlaNixApiClient;

import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import app.cms.config.AppConfig;
import app.login.state.LoginMainManager;
import util.StringUtils;

import io.reactivex.Flowable;

public class LoginClickListener implements View.OnClickListener {
    public final LoginPasswordFragment fragment;

    public LoginClickListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        LoginPasswordFragment.getTrackerForLogin(fragment).trackEvent(
                fragment.getString(R.string.ga_event_category_login_reg),
                fragment.getString(R.string.ga_event_action_btn),
                fragment.getString(R.string.ga_lable_login));

        FragmentActivity menuActivity = fragment.hostActivity;
        View currentFocusView = fragment.passwordInput;
        UiStylesKt.hideKeyboard(menuActivity, currentFocusView);

        // The text is read after the keyboard is hidden; the field itself is not cleared.
        String password = fragment.passwordInput.getText();
        PasswordLoginPresenter presenter = (PasswordLoginPresenter) fragment.presenter;
        presenter.loginPasswordView.showProgress();
        // Cleared here and set to true by ResetPasswordClickListener, so the shared presenter
        // records which request ran last.
        presenter.isResetPassword = false;
        // Progress was shown one line earlier, so the empty branch hides it again before it plays
        // the animation.
        if (StringUtils.isNullOrEmpty(password)) {
            presenter.loginPasswordView.hideProgress();
            LoginPasswordFragment passwordView = (LoginPasswordFragment) presenter.loginPasswordView;
            // Play the input error animation, then show the password hint dialog
            passwordView.passwordInput.shake(new PasswordHintAnimatorListener(passwordView));
        } else {
            CellPhoneInfo cellPhoneInfo = presenter.repo;
            String countryCode = cellPhoneInfo.countryCode;
            int countryId = cellPhoneInfo.countryId;
            String cellPhone = cellPhoneInfo.cellPhone;
            int shopId = cellPhoneInfo.type;
            // The phone data comes from the presenter's CellPhoneInfo. Its type field is sent as
            // the shopId, and the request adds fixed "AndroidApp" and "Mobile" strings and the app
            // version.
            Flowable flowable = TorlaNixApiClient.loginTorlaNixMember(countryCode, countryId, cellPhone, password, shopId,
                    "AndroidApp", "Mobile",
                    AppConfig.getAppVersion());
            // subscribeWith returns the subscriber it was given, so this cast holds only while
            // createDefaultSubscriber returns an ErrorLoggingSubscriber.
            ErrorLoggingSubscriber subscriber =
                    (ErrorLoggingSubscriber) flowable.subscribeWith(StringUtils.createDefaultSubscriber(new PasswordLoginResultHandler(presenter)));
            // The subscription is added to the presenter's disposable holder, which ties its
            // lifetime to that holder.
            presenter.compositeDisposableHelper.disposables.add(subscriber);
        }
    }
}
