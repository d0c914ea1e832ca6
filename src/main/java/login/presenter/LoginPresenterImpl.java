/*
 * Drives the main login screen. A confirmed country and phone pick triggers a register-status
 * request. The shop-account button and a third-party event start the member-token login, and a
 * content-redirect event logs the login time and completes login. Each network call's Disposable
 * goes into the shared holder. Results are handled by separate subscriber and observer classes
 * that read this object's public fields, mainly loadingIndicator, loginFlow and navigator;
 * navigator is cast to LoginViewController. The constructor sets neither navigator nor
 * phoneNumber, so they must be assigned before handlers that read them run.
 */
package login.presenter;

import com.torlanix.R;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics2.GaEventTracker;
import app.callback.ValueSource;
import app.cms.config.LoginType;
import com.torlanix.base.views.dialog.QuestionDialogFragment;
import app.facebook.FacebookManager;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import app.util.string.FormatUtils;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.models.ContentDirectToEvent;
import com.torlanix.module.login.models.ThirdPartyLoginEvent;
import com.torlanix.retrofit.TorlaNixApiClient;


import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;
import util.StringUtils;

import app.login.LoginActivityHolder;
import login.contract.ProgressView;
import app.login.country.CountryPhoneInputPresenter;
import app.login.country.PhoneInputPresenter;
import login.dialogs.AfterLoginHelper;
import app.login.fragment.LoginBaseFragment;
import app.login.fragment.LoginRegisterFragment;
import a4.RouteComposer;
import app.login.state.LoadingIndicator;
import app.login.state.LoginAnalytics;
import app.login.state.LoginEventManager;
import app.login.state.LoginFlowManager;
import app.login.state.LoginMainManager;

import java.util.ArrayList;

public class LoginPresenterImpl
implements LoginPresenter,
ProgressView {
    /**
     * Source of string resources, the fragment manager and the navigation context.
     */
    public final FragmentActivity activity;
    /**
     * Built last in the constructor because it needs the already-assigned disposable holder.
     * Subscribers call its afterLogin on a success code.
     */
    public final AfterLoginHelper loginFlow;
    /**
     * Sent as the site id on every API call started here and by the dialog listeners.
     */
    public final int siteId;
    /**
     * Its host is checked for null before removing the sticky event and before starting the
     * Facebook SDK login.
     */
    public final LoginMainManager session;
    /**
     * Fragment that result handlers swap content into through showFragment; it is also passed to
     * onLoginComplete.
     */
    public final LoginRegisterFragment contentHost;
    public final LoginAnalytics analytics;
    public final LoginEventManager loginSettings;
    /**
     * Shown before requests. Result handlers hide it on errors and on failure codes.
     */
    public final LoadingIndicator loadingIndicator;
    public final String clientId;
    /**
     * When the Facebook button is tapped, its session is given a LoginPresenterListener.
     */
    public FacebookManager facebookManager;
    public final LoginRegisterFragment.OnLoginTemplateListener templateListener;
    /**
     * Collects the subscription of every request started by this presenter and its listeners.
     */
    public final DisposableHolder disposables;
    public final LoginApiHelper apiHelper;
    public ValueSource socialLoginHelper;
    /**
     * Not set in the constructor. Handlers cast it to LoginViewController to show messages, so it
     * must be a non-null LoginViewController before such a result arrives.
     */
    public LoginNavigator navigator;
    /**
     * Only the first element is used, by the logo tap; a null or empty list makes that tap do
     * nothing.
     */
    public ArrayList<LayoutTemplateData> layoutTemplates;
    /**
     * Passed to openThirdPartyLogin. It is not assigned in this class, so it may still be null
     * there.
     */
    public String phoneNumber;
    /**
     * Its selection callback is wired in the constructor.
     */
    public final PhoneInputPresenter countryPicker;

    /**
     * Reads the seconds since markStart and logs them under the Facebook or the third-party label,
     * whichever login type is current; the third-party finish event carries no time value. For any
     * other type nothing is logged, but onLoginComplete still runs.
     */
    public void onEventMainThread(ContentDirectToEvent event) {
                long loginTime = this.analytics.elapsedSeconds();
        if (LoginFlowManager.getInstance().isFacebookLogin()) {
            this.analytics.trackEventWithValue(this.activity.getString(R.string.ga_event_category_login_reg), this.activity.getString(R.string.ga_event_action_login_time), this.activity.getString(R.string.ga_label_fb_login_time), loginTime);
            GaEventTracker.logLoginEvent(this.activity.getString(R.string.fa_login_method_facebook), this.activity.getString(R.string.fa_login_status_finish), loginTime);
        } else if (LoginFlowManager.getInstance().isThirdPartyLogin()) {
            this.analytics.trackEventWithValue(this.activity.getString(R.string.ga_event_category_login_reg), this.activity.getString(R.string.ga_event_action_login_time), this.activity.getString(R.string.ga_login_thirdparty_login_time_page), loginTime);
            GaEventTracker.logLoginEvent(this.activity.getString(R.string.fa_login_method_shop_account), this.activity.getString(R.string.fa_login_status_finish), null);
        }
        this.loginSettings.onLoginComplete(this.contentHost);
    }

    /**
     * Sticky events are redelivered to later EventBus subscribers, so this one is removed, but
     * only when the session has a host. The member login starts in either case.
     */
    public void onEventMainThread(ThirdPartyLoginEvent event) {
                if (this.session.host != null) {
            EventBus.getDefault().removeStickyEvent(event);
        }
        this.loginWithMember();
    }

    /**
     * Builds a question dialog titled with the login-failed string and the given message. OK is
     * the positive button with no listener, and Learn more is the negative button, handled by
     * LearnMoreClickListener. Texts reach the dialog through a Bundle under fixed keys.
     */
    public static void showLoginErrorDialog(LoginPresenterImpl self, String message) {
        FragmentActivity activity = self.activity;
        activity.getString(app.core.StringResources.ok);
        activity.getString(app.core.StringResources.cancel);
        String title = activity.getString(R.string.user_login_failed);
        int learnMoreId = R.string.learn_more;
        LearnMoreClickListener listener = new LearnMoreClickListener(self);
        String learnMore = activity.getString(learnMoreId);
        String okButtonText = activity.getString(app.core.StringResources.ok);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        QuestionDialogFragment dialog = new QuestionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("positiveButtonText", okButtonText);
        bundle.putString("negativeButtonText", learnMore);
        dialog.setArguments(bundle);
        dialog.positiveListener = null;
        dialog.negativeListener = listener;
        dialog.show(fragmentManager, "com.torlanix.dialog.questionDialog");
    }

    /**
     * Stores every collaborator, wires the country-picker callback, then builds loginFlow with
     * this presenter and the holder assigned above.
     */
    public LoginPresenterImpl(
            FragmentActivity activity,
            int siteId,
            LoginMainManager loginManager,
            LoginRegisterFragment fragment,
            LoginAnalytics analytics,
            LoginEventManager loginSettings,
            LoadingIndicator loadingIndicator,
            String clientId,
            LoginRegisterFragment.OnLoginTemplateListener templateListener,
            DisposableHolder disposableHolder,
            LoginApiHelper apiHelper,
            PhoneInputPresenter countryPicker,
            ValueSource socialLoginHelper,
            FacebookManager facebookManager) {
        this.activity = activity;
        this.siteId = siteId;
        this.session = loginManager;
        this.contentHost = fragment;
        this.analytics = analytics;
        this.loginSettings = loginSettings;
        this.loadingIndicator = loadingIndicator;
        this.clientId = clientId;
        this.templateListener = templateListener;
        this.disposables = disposableHolder;
        this.apiHelper = apiHelper;
        this.socialLoginHelper = socialLoginHelper;
        this.facebookManager = facebookManager;

        this.countryPicker = countryPicker;
        // On a confirmed pick it starts timing, logs the button tap and the phone-login start, and
        // sets the flow type. It then shows progress and requests the number's register status;
        // CountryLoginObserver receives the answer along with the profile and phone.
        countryPicker.setOnCountrySelectedListener(new CountryPhoneInputPresenter.OnCountrySelectedListener() {
                @Override
                public void onCountryAndPhoneSelected(CountryProfile profile, String cellPhone) {
                    LoginPresenterImpl presenter = LoginPresenterImpl.this;
                    presenter.analytics.markStart();
                    presenter.analytics.trackEvent(presenter.activity.getString(R.string.ga_event_category_login_reg),
                            presenter.activity.getString(R.string.ga_event_action_btn),
                            presenter.activity.getString(R.string.ga_label_login_register));
                    GaEventTracker.logLoginEvent(presenter.activity.getString(R.string.fa_login_method_phone),
                            presenter.activity.getString(R.string.fa_login_status_start), null);
                    LoginFlowManager.getInstance().loginType = LoginType.Torlanix;

                    presenter.loadingIndicator.showProgress();
                    DisposableHolder disposableHolder = presenter.disposables;
                    int siteId = presenter.siteId;
                    String countryCode = profile.getCountryCode();
                    // The numeric country id is sent as its decimal string, so an id of 3 becomes
                    // "3".
                    String countryId = String.valueOf(profile.getId());
                    // applySchedulers wraps the request before subscribing. The returned
                    // subscription is cast to Disposable and kept in the holder.
                    Disposable disposables = (Disposable) FormatUtils.applySchedulers(TorlaNixApiClient.instance.loginApiService
                            .getTorlaNixMemberRegisterStatus(siteId, countryCode, countryId, cellPhone))
                            .subscribeWith(new CountryLoginObserver(presenter, profile, cellPhone));
                    disposableHolder.disposables.add(disposables);
                }
            });
        // Must come after disposables is assigned, since that holder is passed in here.
        this.loginFlow = new AfterLoginHelper(activity, siteId, this, this.disposables);
    }

    @Override
    public void showProgress() {
        this.loadingIndicator.showProgress();
    }

    @Override
    public void hideProgress() {
        this.loadingIndicator.hideProgress();
    }

    /**
     * Starts the shop-account member login: timing, a tap event and the third-party flow type.
     * With no pending token it opens the third-party login screen, passing the stored phone
     * number. Otherwise it checks that token's register status and branches on the return code.
     */
    public void loginWithMember() {
        this.analytics.markStart();
        this.analytics.trackEvent(this.activity.getString(R.string.ga_event_category_ui_action), this.activity.getString(R.string.ga_event_action_btn), this.activity.getString(R.string.login_thirdparty_member_login));
        LoginFlowManager.getInstance().setThirdPartyLogin();
        // pendingToken must be non-null here; an empty string means no token is pending.
        if (LoginMainManager.getInstance().pendingToken.isEmpty()) {
            LoginMainManager manager = LoginMainManager.getInstance();
            String phoneNumber = this.phoneNumber;
            // Without a host activity, nothing opens.
            if (manager.host != null) {
                LoginMainActivity mainActivity = ((LoginActivityHolder) manager.host).activity;
                mainActivity.router.openThirdPartyLogin(mainActivity, phoneNumber);
            }
        } else {
            DisposableHolder disposableHolder = this.disposables;
            // Sends the site id, the pending token, the fixed platform strings and the client id.
            Disposable disposables = TorlaNixApiClient.getThirdpartyMemberRegisterStatusWithToken(this.siteId, LoginMainManager.getInstance().pendingToken, "AndroidApp", "Mobile", this.clientId).subscribeWith(new ErrorLoggingSubscriber(){

                @Override
                public void onError(Throwable throwable) {
                    StringUtils.logException(throwable);
                    LoginPresenterImpl.this.loadingIndicator.hideProgress();
                }

                @Override
                public void onNext(Object object) {
                    LoginThirdPartyReturnCode result = (LoginThirdPartyReturnCode) object;
                    // API3241 with data: the server returns a token, which is used to log in as a
                    // member; ThirdPartyLoginSubscriber handles that result.
                    if ("API3241".equals(result.getReturnCode()) && result.getData() != null) {
                        LoginPresenterImpl presenter = LoginPresenterImpl.this;
                        String potentialToken = result.getData().getToken();
                        DisposableHolder disposableHolder = presenter.disposables;
                        Disposable disposables = TorlaNixApiClient.loginThirdpartyMember(potentialToken, presenter.siteId, "AndroidApp", "Mobile", presenter.clientId).subscribeWith(new ThirdPartyLoginSubscriber(presenter));
                        disposableHolder.disposables.add(disposables);

                    } else if ("API3242".equals(result.getReturnCode()) && result.getData() != null) {
                        String token = result.getData().getToken();
                        Bundle bundle = new Bundle();
                        bundle.putString("token", token);
                        RouteComposer.compose(bundle, "com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyPhoneVerifyFragment").navigate(activity, null);
                    } else if ("API3243".equals(result.getReturnCode())) {
                        LoginNavigator navigator = LoginPresenterImpl.this.navigator;
                        String errorMessage = result.getMessage();
                        LoginViewController viewController = (LoginViewController) navigator;
                        UiStylesKt.showSimpleDialog(viewController.context, errorMessage, new RedirectClickListener(viewController));
                        LoginMainManager.getInstance().pendingToken = "";
                    } else if ("API3249".equals(result.getReturnCode())) {
                        LoginNavigator navigator = LoginPresenterImpl.this.navigator;
                        String errorMessage = result.getMessage();
                        ((LoginViewController) navigator).showMessage(errorMessage);
                    }
                }
            });
            disposableHolder.disposables.add(disposables);
        }
    }

}
