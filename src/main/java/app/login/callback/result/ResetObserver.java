/*
 * Handles the reply to a password reset request the same way registration replies are handled:
 * onNext dispatches on ReturnCode, and onError logs and hides progress. On API3161 it finishes
 * login as TorlaNixReset. When the observer was built with forceReset, it first sets the open-flow
 * member-info flag in config and forceReset on the shared helper. The other handled codes act on
 * the PasswordSettingFragment that the view must be.
 */
package app.login.callback.result;

import com.torlanix.data.model.login.LoginReturnCode;

import app.login.action.LoginAction;
import login.dialogs.AfterLoginHelper;
import app.login.fragment.DismissClickListener;
import app.login.fragment.FinishDialogClickListener;
import app.login.fragment.PasswordSettingFragment;
import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import util.StringUtils;

public class ResetObserver extends ErrorLoggingSubscriber<LoginReturnCode> {
    /**
     * Fixed at construction. It decides whether a successful reset also marks config and helper
     * for the forced flow.
     */
    public final boolean forceReset;
    public final LoginContext loginContext;

    public ResetObserver(LoginContext loginContext, boolean forceReset) {
        this.loginContext = loginContext;
        this.forceReset = forceReset;
    }

    @Override
    public void onError(Throwable e) {
        StringUtils.logException(e);
        loginContext.view.hideProgress();
    }

    @Override
    public void onNext(LoginReturnCode loginReturnCode) {
        if (loginReturnCode != null) {
            if ("API3161".equals(loginReturnCode.ReturnCode)) {
                if (forceReset) {
                    loginContext.config.setOpenFlowCheckMemberInfo(true);
                    AfterLoginHelper helper = loginContext.helper;
                    // The helper is the one LoginContext holds, so this flag stays set on it for
                    // any later use of the same context.
                    helper.forceReset = true;
                    helper.afterLogin(LoginAction.TorlaNixReset);
                } else {
                    loginContext.helper.afterLogin(LoginAction.TorlaNixReset);
                }
            } else if ("API3162".equals(loginReturnCode.ReturnCode)) {
                ((PasswordSettingFragment) loginContext.view).showPasswordError(loginReturnCode.Message);
            } else if ("API3163".equals(loginReturnCode.ReturnCode)) {
                PasswordSettingFragment fragment = (PasswordSettingFragment) loginContext.view;
                fragment.hideProgress();
                // API3163 shows a dialog whose button dismisses, and API3169 one whose button
                // finishes. Neither code offers a retry.
                UiStylesKt.showLoginConfirmDialog(fragment.hostActivity, "", loginReturnCode.Message,
                        new DismissClickListener(fragment), null);
            } else if ("API3169".equals(loginReturnCode.ReturnCode)) {
                PasswordSettingFragment fragment = (PasswordSettingFragment) loginContext.view;
                fragment.hideProgress();
                UiStylesKt.showLoginConfirmDialog(fragment.hostActivity, "", loginReturnCode.Message,
                        new FinishDialogClickListener(fragment), null);
            }
        }
    }
}
