/*
 * Receives the third-party authorization info. Only for return code API3261 with data marking a
 * third-party auth member does it store the auth URL on the presenter, then style, show and wire
 * the third-party login button. Any other reply leaves the button as it is. Errors are logged and
 * hide progress.
 */
package login.presenter;

import android.view.View;

import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;

import e.a.a.b.loginbutton.impl.ThirdPartyButtonStyle;
import app.rx.ErrorLoggingSubscriber;
import util.StringUtils;

public class ThirdPartyAuthObserver extends ErrorLoggingSubscriber<ThirdPartyAuthInfoRoot> {

    public final LoginPresenterImpl presenter;

    public ThirdPartyAuthObserver(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        StringUtils.logException(e);
        this.presenter.loadingIndicator.hideProgress();
    }

    @Override
    public void onNext(ThirdPartyAuthInfoRoot thirdPartyAuthInfoRoot) {

        // Data is checked for null before it is read, so only a complete member reply gets past
        // this check.
        if (!"API3261".equals(thirdPartyAuthInfoRoot.getReturnCode())
                || thirdPartyAuthInfoRoot.getData() == null
                    || !thirdPartyAuthInfoRoot.getData().isThirdPartyAuthＭember()) {
            return;
        }
        // The auth URL is kept in the presenter's phoneNumber field.
        this.presenter.phoneNumber = thirdPartyAuthInfoRoot.getData().getThirdPartyAuthUrl();
        LoginViewController view = (LoginViewController) this.presenter.navigator;
        // The button's look comes from the content the server sends for it.
        view.thirdPartyButton.setLoginAppMode(new ThirdPartyButtonStyle(view.context,
                thirdPartyAuthInfoRoot.getData().getThirdPartyBtnContent()));
        view.thirdPartyButton.setVisibility(View.VISIBLE);
        view.thirdPartyButton.setOnClickListener(new ShopAccountClickListener(view));
    }
}
