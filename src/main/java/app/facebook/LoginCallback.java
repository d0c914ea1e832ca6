/*
 * Handles the Facebook login result on behalf of the session's presenter. On success it shows
 * progress, asks the backend whether the Facebook member is registered for the current shop, and
 * passes the answer to MemberLoginSubscriber. On cancel or error it clears the login manager's
 * state and shows the token failure message.
 */
package app.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.torlanix.retrofit.TorlaNixApiClient;

import com.torlanix.R;
import app.login.state.LoginMainManager;
import login.presenter.LoginPresenterImpl;
import login.presenter.LoginPresenterListener;
import login.presenter.MemberLoginSubscriber;
import app.rx.DisposableHolder;
import app.util.string.FormatUtils;

import io.reactivex.disposables.Disposable;

public class LoginCallback implements FacebookCallback<LoginResult> {

    public final FacebookSession session;

    public LoginCallback(FacebookSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Assumes the session presenter is a LoginPresenterListener; any other type throws
        // ClassCastException.
        LoginPresenterImpl presenter = ((LoginPresenterListener) session.presenter).presenter;
        presenter.loadingIndicator.showProgress();
        DisposableHolder disposableHolder = presenter.disposables;
        String accessToken = presenter.facebookManager.getAccessToken();
        int shopId = LoginMainManager.getInstance().getShopId();
        // The token comes from the presenter's FacebookManager, so it is an empty string when
        // there is no current token.
        Disposable disposable = (Disposable) FormatUtils.applySchedulers(
                TorlaNixApiClient.instance.loginApiService.getFacebookMemberRegisterStatus(accessToken, shopId))
                .subscribeWith(new MemberLoginSubscriber(presenter));
        // The subscription is kept in the presenter's disposable set along with its others.
        disposableHolder.disposables.add(disposable);
        FacebookSession session = this.session;
        LoginPresenter loginPresenter = session.presenter;
        // If no profile is loaded yet, any older tracker is stopped before a new one replaces it,
        // so only one tracker waits for the profile.
        if (Profile.getCurrentProfile() == null) {
            if (session.profileTracker != null) {
                session.profileTracker.stopTracking();
            }
            session.profileTracker = new ProfileChangeTracker(session, loginPresenter);
        }
    }

    @Override
    public void onCancel() {
        LoginPresenterListener proxy = (LoginPresenterListener) session.presenter;
        LoginMainManager.getInstance().clear();
        LoginPresenterImpl presenter = proxy.presenter;
        LoginPresenterImpl.showLoginErrorDialog(presenter, presenter.activity.getString(R.string.user_login_fb_failed_msg_token));
    }

    @Override
    public void onError(FacebookException error) {
        LoginPresenterListener proxy = (LoginPresenterListener) session.presenter;
        LoginMainManager.getInstance().clear();
        LoginPresenterImpl presenter = proxy.presenter;
        LoginPresenterImpl.showLoginErrorDialog(presenter, presenter.activity.getString(R.string.user_login_fb_failed_msg_token));
    }
}
