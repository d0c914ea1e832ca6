package app.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.login.StringResources;
import app.login.manager.LoginMainManager;
import app.login.manager.ShopInfoManager;
import login.presenter.LoginPresenterImpl;
import app.login.presenter.LoginPresenterProxy;
import login.presenter.MemberLoginSubscriber;
import app.rx.DisposableHolder;
import common.util.FormatUtils;

import io.reactivex.disposables.Disposable;

/**
 * Handles the Facebook login result by checking member registration with the shop.
 */
public class LoginCallback implements FacebookCallback<LoginResult> {

    public final FacebookSession session;

    public LoginCallback(FacebookSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // Assumes the session presenter is a LoginPresenterProxy; any other type throws
        // ClassCastException.
        LoginPresenterImpl presenter = ((LoginPresenterProxy) session.presenter).presenter;
        presenter.loadingIndicator.show();
        DisposableHolder disposableHolder = presenter.disposableHolder;
        String accessToken = presenter.facebookManager.getAccessToken();
        int shopId = ShopInfoManager.getInstance().getShopId();
        // Registration status is fetched with the current token and shop id; MemberLoginSubscriber
        // handles the result.
        Disposable disposable = (Disposable) FormatUtils.withSchedulers(
                TorlaNixApiClient.instance.memberService.getFacebookMemberRegisterStatus(accessToken, shopId))
                .subscribeWith(new MemberLoginSubscriber(presenter));
        // Kept in the holder so the request can be disposed with the presenter.
        disposableHolder.disposables.add(disposable);
        FacebookSession session = this.session;
        LoginPresenter loginPresenter = session.presenter;
        // The profile may not be loaded yet, so a tracker waits for it.
        if (Profile.getCurrentProfile() == null) {
            session.profileTracker = new ProfileChangeTracker(session, loginPresenter);
        }
    }

    @Override
    public void onCancel() {
        LoginPresenterProxy proxy = (LoginPresenterProxy) session.presenter;
        // Cancel and error both clear login state and show the same token failure message.
        LoginMainManager.getInstance().clear();
        LoginPresenterImpl presenter = proxy.presenter;
        LoginPresenterImpl.showErrorMessage(presenter, presenter.activity.getString(StringResources.user_login_fb_failed_msg_token));
    }

    @Override
    public void onError(FacebookException error) {
        LoginPresenterProxy proxy = (LoginPresenterProxy) session.presenter;
        LoginMainManager.getInstance().clear();
        LoginPresenterImpl presenter = proxy.presenter;
        LoginPresenterImpl.showErrorMessage(presenter, presenter.activity.getString(StringResources.user_login_fb_failed_msg_token));
    }
}
