package login.dialogs;

import android.content.Context;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.module.login.models.ContentDirectToEvent;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.config.AppConfig;
import app.cms.config.module.ModuleType;
import app.core.ShopApp;
import app.login.AppEnvironment;
import app.login.action.LoginAction;
import app.login.params.LoginParams;
import app.login.prefs.LoginPrefs;
import app.login.verifytype.LoginType;
import app.login.state.LoginEventManager;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import de.greenrobot.event.EventBus;
import login.contract.ProgressView;

/**
 * What follows a successful login, register or password reset: the backend has set the member's
 * AUTH cookie by then; this keeps the kind of account logged in with (phone, Facebook or shop
 * account) and the app version (which MainActivity's forced-logout check reads), hands the
 * member's VIP data to the login parameters' tracker (which keeps the member code), hides the
 * progress, tells the login screens (ContentDirectToEvent) and lets the login screen go on to its
 * content.
 */
public class AfterLoginHelper {
    public final Context context;
    public final int shopId;
    public final ProgressView view;
    public final DisposableHolder disposables;
    /** Set when an open-flow (forced) password reset ends in this login. */
    public boolean forceReset;
    /** Whether a login of the open flow goes on to check the member's info. */
    public boolean openFlowEnabled;

    public AfterLoginHelper(Context context, int shopId, ProgressView view, DisposableHolder disposables) {
        this.context = context;
        this.shopId = shopId;
        this.view = view;
        this.disposables = disposables;
    }

    public void afterLogin(LoginAction action) {
        new LoginPrefs(ShopApp.context).setLoginType(action == LoginAction.ThirdParty ? LoginType.ThirdParty
                : action == LoginAction.FacebookLogin || action == LoginAction.FacebookRegist ? LoginType.Facebook : LoginType.Normal);
        // The third-party sign-in page's login has no progress view of its own.
        if (view != null) {
            view.hideProgress();
        }
        ShopApp.instance.getSessionManager().refresh();
        TorlaNixApiClient.getVipInfo(AppConfig.INSTANCE.getShopId(), AppConfig.INSTANCE.getLocationCode(ModuleType.LocationMember))
                .subscribeWith(new ErrorLoggingSubscriber<VipMemberDataRoot>() {
                    @Override
                    public void onNext(VipMemberDataRoot vip) {
                        if ("API0001".equals(vip.getReturnCode()) || "API0003".equals(vip.getReturnCode())) {
                            ((LoginParams) AppEnvironment.getInstance().loginParams).tracker.onVipMemberLoaded(vip);
                        }
                    }
                });
        EventBus.getDefault().post(new ContentDirectToEvent());
        LoginEventManager.getInstance().onLoginComplete(null);
    }
}
