/*
 * Binds the login screen's views to the presenter. It looks up the logo, phone input, buttons,
 * link text, scroll view and anti-fraud text in the parent view. It attaches listeners that log
 * analytics, then call the presenter, the country picker or the host activity's router. The
 * constructor and most listeners cast the stored presenter to LoginPresenterImpl, so only that
 * implementation works here. showMessage is the dialog that result handlers reach through the
 * presenter's navigator field.
 */
package login.presenter;

import com.torlanix.R;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics2.GaEventTracker;
import app.cms.config.AppConfig;
import app.cms.config.LoginType;
import app.facebook.AccessTokenChangeTracker;
import app.facebook.FacebookManager;
import app.facebook.FacebookSession;
import app.facebook.LoginCallback;
import app.theme.UiStylesKt;

import com.facebook.login.LoginManager;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.ui.LinkTextView;
import com.torlanix.module.login.ui.LoginAppButton;
import com.torlanix.module.login.ui.LoginFBBtn;
import com.torlanix.module.login.ui.LoginScrollView;

import app.login.AppComponent;
import app.login.LoginActivityHolder;
import app.login.ViewIds;
import e.a.a.b.loginbutton.impl.FacebookLoginButtonStyle;
import e.a.a.b.loginbutton.impl.MainLoginButtonStyle;
import app.login.country.CountryPhoneInputView;
import app.login.country.PhoneInputView;
import login.dialogs.LoginEventListener;
import app.login.fragment.LoginRegisterFragment;
import app.login.state.LoginFlowManager;
import app.login.state.LoginMainManager;

import java.util.ArrayList;

public class LoginViewController
implements LoginNavigator {
    public final LoginMainManager store;
    public final LoginAppButton loginButton;
    public LoginAppButton thirdPartyButton;
    public LoginPresenter presenter;
    public ImageView logoImage;
    public final Context context;
    public final View phoneInput;
    public TextView antiFraudText;
    /**
     * Wraps the phone input view around the presenter's country picker; several listeners call its
     * hideKeyboard.
     */
    public PhoneInputView phoneInputHelper;

    /**
     * The parent must contain every id looked up here; a missing view is null, and the next call
     * on it throws. The presenter must already be a built LoginPresenterImpl, since its
     * countryPicker is read here.
     */
    public LoginViewController(Context context, View parent, LoginMainManager sessions, LoginPresenter presenter) {
        this.context = context;
        this.store = sessions;
        this.logoImage = (ImageView) parent.findViewById(ViewIds.id_login_img);
        this.phoneInput = parent.findViewById(ViewIds.id_phone_number_input);
        this.presenter = presenter;
        this.phoneInputHelper = new CountryPhoneInputView(((LoginPresenterImpl) presenter).countryPicker, this.phoneInput);
        this.loginButton = (LoginAppButton) parent.findViewById(ViewIds.id_btn_login);
        LoginFBBtn facebook = (LoginFBBtn) parent.findViewById(ViewIds.id_btn_fb_login);
        this.thirdPartyButton = (LoginAppButton) parent.findViewById(ViewIds.id_btn_thirdparty_login);
        LinkTextView linkTextView = (LinkTextView) parent.findViewById(ViewIds.id_login_main_link_tip);
        // Logs the tap, then opens member rights through the event manager's host activity; with
        // no host, nothing opens.
        linkTextView.setMemberRightListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                LoginPresenterImpl presenter = (LoginPresenterImpl) LoginViewController.this.presenter;
                presenter.analytics.trackEvent(presenter.activity.getString(R.string.ga_event_category_login_reg), presenter.activity.getString(R.string.ga_event_action_btn), presenter.activity.getString(R.string.ga_label_service_memberright));
                LoginEventListener listener = presenter.loginSettings.host;
                if (listener != null) {
                    LoginMainActivity mainActivity = ((AppComponent) listener).activity;
                    mainActivity.router.openMemberRights(mainActivity);
                }
            }
        });
        // Logs the tap, then opens the privacy page the same way; with no host, nothing opens.
        linkTextView.setPrivacyListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                LoginPresenterImpl presenter = (LoginPresenterImpl) LoginViewController.this.presenter;
                presenter.analytics.trackEvent(presenter.activity.getString(R.string.ga_event_category_login_reg), presenter.activity.getString(R.string.ga_event_action_btn), presenter.activity.getString(R.string.ga_label_privacy));
                LoginEventListener listener = presenter.loginSettings.host;
                if (listener != null) {
                    LoginMainActivity mainActivity = ((AppComponent) listener).activity;
                    mainActivity.router.openPrivacy(mainActivity);
                }
            }
        });
        facebook.setLoginAppMode(new FacebookLoginButtonStyle(context));
        // Hides the keyboard, starts timing, logs the start and marks Facebook as the login type.
        // It then points the Facebook session at a LoginPresenterListener. The SDK login runs only
        // if the session has a host activity.
        facebook.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                LoginViewController.this.phoneInputHelper.hideKeyboard();
                LoginPresenterImpl presenter = (LoginPresenterImpl) LoginViewController.this.presenter;
                presenter.analytics.markStart();
                presenter.analytics.trackEvent(presenter.activity.getString(R.string.ga_event_category_login_reg), presenter.activity.getString(R.string.ga_event_action_btn), presenter.activity.getString(R.string.ga_label_fb_login));
                GaEventTracker.logLoginEvent(presenter.activity.getString(R.string.fa_login_method_facebook), presenter.activity.getString(R.string.fa_login_status_start), null);
                LoginFlowManager.getInstance().loginType = LoginType.Facebook;
                presenter.facebookManager.session.presenter = new LoginPresenterListener(presenter);
                if (presenter.session.host != null) {
                    LoginMainActivity mainActivity = ((LoginActivityHolder) presenter.session.host).activity;
                    FacebookSession fbSession = presenter.facebookManager.session;
                    // Logs out of any earlier Facebook session so that a new login is requested.
                    LoginManager.getInstance().logOut();
                    // The SDK reports the login result to LoginCallback through the session's
                    // callback manager.
                    LoginManager.getInstance().registerCallback(fbSession.callbackManager, new LoginCallback(fbSession));
                    LoginManager.getInstance().logInWithReadPermissions(mainActivity, FacebookSession.readPermissions);
                    fbSession.accessTokenTracker = new AccessTokenChangeTracker(fbSession);
                }
            }
        });
        this.loginButton.setLoginAppMode(new MainLoginButtonStyle(context));
        // Hides the keyboard and hands the number to the country picker for checking.
        this.loginButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                LoginViewController controller = LoginViewController.this;
                controller.phoneInputHelper.hideKeyboard();
                ((LoginPresenterImpl) controller.presenter).countryPicker.checkPhoneNumber();
            }
        });
        ((LoginScrollView) parent.findViewById(ViewIds.login_scrollview)).setOnScrollListener(new LoginScrollView.OnScrollListener() {

            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LoginViewController.this.phoneInputHelper.hideKeyboard();
            }
        });
        // Sends the first layout template to the template listener. With a null or empty list, or
        // no listener, the tap does nothing.
        this.logoImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                LoginPresenterImpl presenter = (LoginPresenterImpl) LoginViewController.this.presenter;
                ArrayList<LayoutTemplateData> templates = presenter.layoutTemplates;
                if (templates != null && templates.size() > 0) {
                    LoginRegisterFragment.OnLoginTemplateListener listener = presenter.templateListener;
                    if (listener != null) {
                        listener.onLayoutTemplateSelected(presenter.layoutTemplates.get(0));
                    }
                }
            }
        });
        this.antiFraudText = (TextView) parent.findViewById(ViewIds.login_anti_fraud);
        // With the flag on, the text becomes the head string colored regular red over its full
        // length, followed by the plain content string. With it off, the view keeps its layout
        // text.
        if (AppConfig.antiFraudEnabled) {
            SpannableString head = new SpannableString(this.context.getString(R.string.anti_fraud_head));
            head.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.cms_color_regularRed)), 0, head.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.antiFraudText.setText(head);
            this.antiFraudText.append(this.context.getString(R.string.anti_fraud_content));
        }
    }

    /**
     * Shows a confirm dialog with an empty title and the given message. Its button only dismisses,
     * and the null last argument leaves the other listener unset.
     */
    public void showMessage(String message) {
        UiStylesKt.showLoginConfirmDialog(this.context, "", message, new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
    }
}
