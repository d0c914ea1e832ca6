package app.login.password;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.models.ContentDirectToEvent;

import app.analytics.AnalyticsHelper;
import app.base.ui.CommonUtils;
import app.theme.ThemeColorManager;
import app.base.views.EyeButtonClickListener;
import app.login.AppComponent;
import app.login.AppEnvironment;
import app.login.IdResources;
import app.login.LayoutResources;
import app.login.StringResources;
import app.login2.LoginChecksumFragment;
import app.login.checksum.model.LoginChecksumType;
import app.login.params.LoginParams;
import app.login.fragment.LoginBaseFragment;
import login.dialogs.AfterLoginHelper;
import login.dialogs.LoginEventListener;
import app.login.manager.LoadingIndicator;
import app.login.manager.LoginEventManager;
import app.login.manager.LoginGaManager;
import app.login.manager.LoginMainManager;

/**
 * Screen where a known phone number enters its password; wires up listeners, the presenter and the
 * event bus registration.
 */
public class LoginPasswordFragment extends LoginBaseFragment implements LoginPasswordView {

    public CustomInputTextLayout passwordInput;
    public Button loginButton;
    public Button disabledButton;
    public LoginPasswordContract presenter;
    public int profileId;
    /**
     * Survives recreation through saved state and is reset to 0 in onDestroy.
     */
    public int inputTimes = 0;

    public static LoginGaManager getTrackerForDialog(LoginPasswordFragment fragment) {
        return LoginGaManager.getInstance();
    }

    public static FragmentActivity getActivityForDialog(LoginPasswordFragment fragment) {
        return fragment.hostActivity;
    }

    public static FragmentActivity getActivityForLoginDialog(LoginPasswordFragment fragment) {
        return fragment.hostActivity;
    }

    public static LoginGaManager getTrackerForForget(LoginPasswordFragment fragment) {
        return LoginGaManager.getInstance();
    }

    public static LoginGaManager getTrackerForLogin(LoginPasswordFragment fragment) {
        return LoginGaManager.getInstance();
    }

    /**
     * The argument keys here must match those read in onCreate.
     */
    public static LoginPasswordFragment newInstance(String regionCode, int countryId, String phoneNumber) {
        LoginPasswordFragment fragment = new LoginPasswordFragment();
        Bundle args = new Bundle();
        args.putString("loginCountryCode", regionCode);
        args.putInt("loginCountryProfileId", countryId);
        args.putString("loginCellPhone", phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {
        LoadingIndicator.getInstance().show();
    }

    @Override
    public void hideProgress() {
        LoadingIndicator.getInstance().hide();
    }

    public void showErrorDialog(String message) {
        DialogInterface.OnClickListener onClickPositive = new ErrorDismissListener(this);
        CommonUtils.showLoginConfirmDialog(hostActivity, "", message, onClickPositive, null);
    }

    public void goToResetPassword(String cellPhoneNum, boolean isSMSVerify, boolean isCallVerify) {
        // The ResetPassword checksum flow reuses the phone number held by the presenter.
        CellPhoneInfo regionCode = ((LoginPasswordPresenter) presenter).cellPhoneInfo;
        Fragment loginChecksumFragment =
                LoginChecksumFragment.newInstance(regionCode.countryCode, regionCode.countryId,
                        regionCode.cellPhone, LoginChecksumType.ResetPassword, isSMSVerify, isCallVerify, "");
        showFragment(loginChecksumFragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getTrackerForLogin(this).trackScreen(getString(StringResources.ga_page_login_with_input_passwd));

        View view = getView();
        View mLayoutPhone = view.findViewById(IdResources.id_layout_phone);
        TextView phoneNumberTextView = (TextView) mLayoutPhone.findViewById(IdResources.id_tv_phone_num);
        int formatId = StringResources.login_phone_number_with_country_code_format;
        CellPhoneInfo cellPhoneInfo = ((LoginPasswordPresenter) presenter).cellPhoneInfo;
        // Needs the presenter, so onCreate must run before this.
        phoneNumberTextView.setText(getString(formatId, cellPhoneInfo.countryCode, cellPhoneInfo.cellPhone));

        TextView forgetButton = (TextView) view.findViewById(IdResources.id_tv_forget_passwd);

        passwordInput = (CustomInputTextLayout) view.findViewById(IdResources.id_et_passwd);
        passwordInput.setPasswordInputType();
        passwordInput.maskPassword();
        // Show the eye button that toggles password visibility
        EyeIconClickListener eyeIconClickListener = new EyeIconClickListener(this);
        passwordInput.eyeButtonEnabled = true;
        passwordInput.eyeButton.setVisibility(View.VISIBLE);
        passwordInput.eyeButton.setOnClickListener(new EyeButtonClickListener(passwordInput, eyeIconClickListener));

        EditText passwordEditText = passwordInput.editText;
        TextWatcher textWatcher = new PasswordTextWatcher(this);
        passwordEditText.addTextChangedListener(textWatcher);

        loginButton = (Button) view.findViewById(IdResources.id_btn_input_passwd);
        ThemeColorManager.getInstance().applyPrimaryButton(loginButton);
        forgetButton.setOnClickListener(new ForgetPasswordClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        // The login button starts hidden and the disabled one visible, matching
        // PasswordTextWatcher's rule for an empty field.
        loginButton.setVisibility(View.GONE);

        disabledButton = (Button) view.findViewById(IdResources.id_btn_disable);
        disabledButton.setVisibility(View.VISIBLE);
        // Forces white text on the disabled button whatever its theme color is.
        disabledButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onAttach(Activity activity) {
        // Read before super.onAttach so profileId is set before onCreate builds the presenter.
        profileId = ((LoginParams) AppEnvironment.getInstance().params).requestCode;
        super.onAttach(activity);
        // Held for dialogs and keyboard calls elsewhere in the fragment.
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the count only on recreation; a fresh instance starts at 0.
        if (savedInstanceState != null) {
            inputTimes = savedInstanceState.getInt("INPUT_TIMES");
        }

        AfterLoginHelper afterLoginHelper = new AfterLoginHelper(this.hostActivity, profileId, this, compositeDisposableHelper);

        // Fails if the fragment was not made through newInstance, since getArguments would then be
        // null.
        CellPhoneInfo regionCode = new CellPhoneInfo(profileId, getArguments().getString("loginCountryCode"),
                getArguments().getInt("loginCountryProfileId"), getArguments().getString("loginCellPhone"));

        presenter = new LoginPasswordPresenter(afterLoginHelper, this, regionCode, compositeDisposableHelper,
                LoginMainManager.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.login_password_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inputTimes = 0;
    }

    /**
     * Event-bus callback for a finished login: it records timing, stores the phone number and
     * country code, then injects this fragment.
     */
    public void onEventMainThread(ContentDirectToEvent event) {
        CommonUtils.logCaller(" ---> onEventMainThread: " + LoginPasswordFragment.class.getName());

        // The elapsed time comes from the tracker's start time and is sent to both analytics
        // systems.
        long passwordCostTime = getTrackerForLogin(this).getStartTime();
        getTrackerForLogin(this).trackEventWithValue(getString(StringResources.ga_event_category_login_reg),
                getString(StringResources.ga_event_action_login_time),
                getString(StringResources.ga_label_login_time),
                passwordCostTime);
        AnalyticsHelper.trackFAnalyticsLoginEvent(getString(StringResources.fa_login_method_phone),
                getString(StringResources.fa_login_status_finish), passwordCostTime);

        LoginMainManager.getInstance().setCellPhone(((LoginPasswordPresenter) presenter).cellPhoneInfo.cellPhone);
        LoginMainManager.getInstance().setCountryCode(((LoginPasswordPresenter) presenter).cellPhoneInfo.countryCode);

        LoginEventListener listener = LoginEventManager.getInstance().eventListener;
        if (listener != null) {
            // Assumes the registered listener is an AppComponent.
            AppComponent component = (AppComponent) listener;
            component.injector.fragmentInjector.inject(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        passwordInput.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delayed so the keyboard opens after the view is ready.
        passwordInput.showKeyboardDelayed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("INPUT_TIMES", inputTimes);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events only arrive while the
        // fragment is visible.
        LoginMainManager.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LoginMainManager.getInstance().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        // Sets the same profileId as the Activity overload for platforms that call this one.
        profileId = ((LoginParams) AppEnvironment.getInstance().params).requestCode;
        super.onAttach(context);
    }
}
