/*
 * Handles the result of the Facebook member login call. A success code hands off to the
 * after-login flow as a Facebook login, and a failure code hides the spinner and shows the server
 * message in a dialog. A stream error hides the spinner before the base subscriber handles it.
 */
package login.presenter;

import app.login.action.LoginAction;

import app.rx.ErrorLoggingSubscriber;

import com.torlanix.data.model.login.LoginReturnCode;

public class FacebookLoginSubscriber extends ErrorLoggingSubscriber {
    public final LoginPresenterImpl presenter;

    public FacebookLoginSubscriber(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object responseObj) {
        LoginReturnCode result = (LoginReturnCode) responseObj;

        LoginPresenterImpl p = presenter;

        // Any return code other than these two is ignored.
        if ("API3141".equals(result.ReturnCode)) {
            p.loginFlow.afterLogin(LoginAction.FacebookLogin);
        } else if ("API3149".equals(result.ReturnCode)) {
            p.loadingIndicator.hideProgress();
            String errorMessage = result.Message;
            ((LoginViewController) p.navigator).showMessage(errorMessage);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.loadingIndicator.hideProgress();
        super.onError(e);
    }
}
