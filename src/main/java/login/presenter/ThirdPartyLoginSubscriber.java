/*
 * Handles the member login result requested for API3241 in loginWithMember. API3251 hands off to
 * the after-login flow as a third-party login, API3259 shows the server message, and other codes
 * are ignored. A stream error is logged and hides the spinner without calling the base handler.
 */
package login.presenter;

import app.rx.ErrorLoggingSubscriber;

import app.login.action.LoginAction;

import com.torlanix.data.model.login.LoginReturnCode;

public class ThirdPartyLoginSubscriber extends ErrorLoggingSubscriber {
    public final LoginPresenterImpl presenter;

    public ThirdPartyLoginSubscriber(LoginPresenterImpl loginPresenterImpl) {
        this.presenter = loginPresenterImpl;
    }

    @Override
    public void onError(Throwable throwable) {
        util.StringUtils.logException(throwable);
        presenter.loadingIndicator.hideProgress();
    }

    @Override
    public void onNext(Object object) {
        LoginReturnCode result = (LoginReturnCode) object;
        if ("API3251".equals(result.ReturnCode)) {
            presenter.loginFlow.afterLogin(LoginAction.ThirdParty);
        } else if ("API3259".equals(result.ReturnCode)) {
            LoginNavigator navigator = presenter.navigator;
            String errorMessage = result.Message;
            ((LoginViewController) navigator).showMessage(errorMessage);
        }
    }
}
