/*
 * Handles the register-status answer for a Facebook member by return code. API3101 goes on to the
 * Facebook member login call, handled by FacebookLoginSubscriber. API3102 and API3103 hide the
 * spinner and show the Facebook register fragment for phone verification or for registration.
 * API3109 shows the server message. A stream error hides the spinner and then passes to the base
 * class.
 */
package login.presenter;

import androidx.fragment.app.Fragment;

import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.brivanor.data.BrivaNorStore;

import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import login.dialogs.LoginActivityRef;
import app.login.fragment.LoginBaseFragment;
import app.login.state.LoginMainManager;
import app.core.module.login.facebook.FacebookRegisterFragment;
import app.login.verifytype.VerifyType;

public class MemberLoginSubscriber extends ErrorLoggingSubscriber {
    public final LoginPresenterImpl presenter;

    public MemberLoginSubscriber(LoginPresenterImpl loginPresenterImpl) {
        this.presenter = loginPresenterImpl;
    }

    @Override
    public void onNext(Object object) {
        LoginReturnCode result = (LoginReturnCode) object;
        LoginPresenterImpl p = this.presenter;
        // Progress stays up here; the follow-on call's subscriber hides it.
        if ("API3101".equals(result.ReturnCode)) {
            DisposableHolder disposableHolder = p.disposables;
            String accessToken = LoginMainManager.getInstance().getFacebookToken();
            int sessionId = LoginMainManager.getInstance().getShopId();
            LoginActivityRef activityRef = LoginMainManager.getInstance().host;
            // Sends the stored Facebook token and shop id. The client id is sent only when the
            // manager has a host activity, and null otherwise.
            Disposable disposables = TorlaNixApiClient.loginFacebookMember(
                accessToken,
                sessionId, "AndroidApp", "Mobile", activityRef != null ? p.clientId : null)
                .subscribeWith(new FacebookLoginSubscriber(p));
            disposableHolder.disposables.add(disposables);
        } else {
            if ("API3102".equals(result.ReturnCode)) {
                p.loadingIndicator.hideProgress();
                LoginBaseFragment contentHost = p.contentHost;
                Fragment etc = FacebookRegisterFragment.newInstance(VerifyType.CellPhoneVerify);
                contentHost.showFragment(etc);
                return;
            }
            if ("API3103".equals(result.ReturnCode)) {
                // Register mode is flagged on the shared store before the register fragment opens.
                BrivaNorStore.isRegisterMode = true;
                p.loadingIndicator.hideProgress();
                LoginBaseFragment contentHost = p.contentHost;
                Fragment etc = FacebookRegisterFragment.newInstance(VerifyType.Register);
                contentHost.showFragment(etc);
            } else if ("API3109".equals(result.ReturnCode)) {
                p.loadingIndicator.hideProgress();
                String errorMessage = result.Message;
                ((LoginViewController) p.navigator).showMessage(errorMessage);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.loadingIndicator.hideProgress();
        super.onError(e);
    }
}
