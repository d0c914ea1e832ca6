/*
 * Signs a member in with an own-shop account and password by asking the server for the third-party
 * register status, then routing on the return code. onAttach records shopId from the global login
 * parameters before the view exists. onCreateView inflates the form, hides the keyboard on scroll,
 * and wires the login and forgot-password buttons. Each known return code leads to one next step:
 * the after-login flow, the phone verification page, an error alert, or a message dialog. The
 * request's Disposable is added to the inherited compositeDisposableHelper.
 */
package app.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.module.login.ui.LoginScrollView;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;
import app.login.AppEnvironment;
import com.torlanix.R;
import app.login.ViewIds;
import app.login.action.LoginAction;
import login.dialogs.AfterLoginHelper;
import app.login.state.LoadingIndicator;
import app.login.state.LoginFlowManager;
import app.login.state.LoginMainManager;
import app.login.params.LoginParams;

import io.reactivex.disposables.Disposable;

public class OwnShopLoginFragment extends LoginBaseFragment {

    public CustomInputTextLayout accountInput;
    public CustomInputTextLayout passwordInput;
    public Button loginButton;
    public LoginScrollView scrollView;
    /**
     * Request code taken from the login parameters. It is passed to AfterLoginHelper, while the
     * status request uses LoginMainManager's shop id instead.
     */
    public int shopId;

    /**
     * The Activity and Context overloads repeat the same assignment, so shopId is set whichever
     * one the framework calls. The cast throws ClassCastException if loginParams is not a
     * LoginParams.
     */
    @Override
    public void onAttach(Activity activity) {
        shopId = ((LoginParams) AppEnvironment.getInstance().loginParams).requestCode;
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        shopId = ((LoginParams) AppEnvironment.getInstance().loginParams).requestCode;
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.login_shopown_fragment, container, false);

        accountInput = root.findViewById(ViewIds.login_ownshop_account);
        passwordInput = root.findViewById(ViewIds.login_ownshop_password);
        // The password field is switched to password input and masked before the user types.
        passwordInput.setPasswordInputType();
        passwordInput.maskPassword();
        loginButton = root.findViewById(ViewIds.login_ownshop_loginbtn);
        scrollView = root.findViewById(ViewIds.login_ownshop_scrollview);

        // Any scroll of the form hides the soft keyboard for both input fields.
        scrollView.setOnScrollListener(new LoginScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                UiStylesKt.hideKeyboard(hostActivity, accountInput);
                UiStylesKt.hideKeyboard(hostActivity, passwordInput);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The indicator shown here is hidden again in onNext. The login flow manager is
                // reset before every attempt.
                LoadingIndicator.getInstance().showProgress();
                LoginFlowManager.getInstance().reset();

                String account = accountInput.getText();
                String password = passwordInput.getText();

                // Sends the typed account and password with LoginMainManager's shop id. The
                // response is routed in onNext below.
                Disposable disposable = TorlaNixApiClient.getThirdpartyMemberRegisterStatus(account, password, LoginMainManager.getInstance().getShopId())
                        .subscribeWith(new ErrorLoggingSubscriber<LoginThirdPartyReturnCode>() {
                            @Override
                            public void onNext(LoginThirdPartyReturnCode r) {
                                // Progress is hidden before routing, whatever the return code.
                                LoadingIndicator.getInstance().hideProgress();

                                // Route by the third-party register status code
                                if ("API3201".equals(r.getReturnCode())) {
                                    // API3201 runs the after-login helper with this activity,
                                    // shopId and the shared disposables for the third-party
                                    // action. The callback drives the global loading indicator.
                                    ThirdPartyAccountCallback listener = new ThirdPartyAccountCallback(this);
                                    new AfterLoginHelper(OwnShopLoginFragment.this.getActivity(), OwnShopLoginFragment.this.shopId, listener, OwnShopLoginFragment.this.compositeDisposableHelper)
                                            .afterLogin(LoginAction.ThirdParty);
                                } else if ("API3202".equals(r.getReturnCode())) {
                                    // The token goes to PhoneVerifyFragment under the key that
                                    // fragment reads back in onCreateView.
                                    String token = r.getData().getToken();
                                    Fragment fragment = new PhoneVerifyFragment();
                                    Bundle args = new Bundle();
                                    args.putString("token", token);
                                    fragment.setArguments(args);
                                    showFragment(fragment);

                                } else if ("API3203".equals(r.getReturnCode())) {
                                    // API3203 shows the account/password error message with OK and
                                    // Cancel buttons. Only OK gets a listener.
                                    Context activity = OwnShopLoginFragment.this.getActivity();
                                    UiStylesKt.showAlertDialog(
                                            activity,
                                            "",
                                            getString(R.string.login_thirdparty_account_password_err),
                                            activity.getString(app.core.StringResources.ok),
                                            new AccountErrorDialogListener(this),
                                            activity.getString(app.core.StringResources.cancel),
                                            null, null);
                                } else if ("API3209".equals(r.getReturnCode())) {
                                    // API3209 shows the server's own message. Any other code
                                    // leaves the form on screen with progress already hidden.
                                    UiStylesKt.showSimpleDialog(OwnShopLoginFragment.this.getActivity(), r.getMessage(), new ThirdPartyErrorDialogListener(this));
                                }
                            }
                        });
                // Kept with the fragment's other subscriptions so the request can be disposed
                // together with them.
                OwnShopLoginFragment.this.compositeDisposableHelper.disposables.add(disposable);

            }
        });

        // The forgot-password button only shows an informational alert with an OK button. The
        // second button label is passed as an empty string.
        View byFirebaseButton = root.findViewById(ViewIds.id_login_ownshop_forgetpassword);
        byFirebaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiStylesKt.showAlertDialog(
                        OwnShopLoginFragment.this.getActivity(),
                        "",
                        getString(R.string.login_thirdparty_forget_password),
                        getString(app.core.StringResources.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        },
                        "",
                        null, null);
            }
        });
        return root;
    }


}
