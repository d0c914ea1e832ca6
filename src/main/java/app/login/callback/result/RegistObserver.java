/*
 * Handles the reply to a registration request. onNext dispatches on the reply's ReturnCode string,
 * either finishing login through the shared AfterLoginHelper or showing the message on the
 * password screen. onError logs the error and hides progress. For each handled code except
 * API3081, the context's view is cast to PasswordSettingFragment, so those branches need that
 * fragment as the view.
 */
package app.login.callback.result;

import com.torlanix.data.model.login.LoginReturnCode;

import app.login.action.LoginAction;
import app.login.fragment.DismissClickListener;
import app.login.fragment.FinishDialogClickListener;
import app.login.fragment.PasswordSettingFragment;
import app.login.fragment.RetryDialogClickListener;
import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import util.StringUtils;

public class RegistObserver extends ErrorLoggingSubscriber<LoginReturnCode> {
    public final LoginContext loginContext;

    public RegistObserver(LoginContext loginContext) {
        this.loginContext = loginContext;
    }

    @Override
    public void onError(Throwable e) {
        // It only logs and hides progress; no dialog or message reaches the user.
        StringUtils.logException(e);
        loginContext.view.hideProgress();
    }

    @Override
    public void onNext(LoginReturnCode loginReturnCode) {
        // A null reply, or a ReturnCode that matches no branch, is ignored.
        if (loginReturnCode != null) {
            if ("API3081".equals(loginReturnCode.ReturnCode)) {
                loginContext.helper.afterLogin(LoginAction.TorlaNixRegist);
            } else if ("API3082".equals(loginReturnCode.ReturnCode)) {
                ((PasswordSettingFragment) loginContext.view).showPasswordError(loginReturnCode.Message);
            } else if ("API3083".equals(loginReturnCode.ReturnCode)) {
                PasswordSettingFragment fragment = (PasswordSettingFragment) loginContext.view;
                fragment.hideProgress();
                // The three dialog branches differ only in the click listener: retry for API3083,
                // dismiss for API3084 and finish for API3089. Each one hides progress before
                // showing its dialog.
                UiStylesKt.showLoginConfirmDialog(fragment.hostActivity, "", loginReturnCode.Message,
                        new RetryDialogClickListener(fragment), null);
            } else if ("API3084".equals(loginReturnCode.ReturnCode)) {
                PasswordSettingFragment fragment = (PasswordSettingFragment) loginContext.view;
                fragment.hideProgress();
                UiStylesKt.showLoginConfirmDialog(fragment.hostActivity, "", loginReturnCode.Message,
                        new DismissClickListener(fragment), null);
            } else if ("API3089".equals(loginReturnCode.ReturnCode)) {
                PasswordSettingFragment fragment = (PasswordSettingFragment) loginContext.view;
                fragment.hideProgress();
                UiStylesKt.showLoginConfirmDialog(fragment.hostActivity, "", loginReturnCode.Message,
                        new FinishDialogClickListener(fragment), null);
            }
        }
    }
}
