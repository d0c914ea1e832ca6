/*
 * A fragment where a user enters the password for a phone number already chosen. onAttach reads
 * profileId, and onCreate uses it with the argument bundle to build the presenter and its
 * CellPhoneInfo. onActivityCreated then binds the views and listeners that read this fragment's
 * public fields. Between onStart and onStop it is registered on the event bus; a
 * ContentDirectToEvent there logs the login time, saves the phone and country code, and signals
 * completion. goToResetPassword sends the same phone data to the checksum screen.
 */
package app.login.password;

import com.torlanix.R;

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

import app.analytics2.GaEventTracker;
import app.theme.UiStylesKt;
import app.theme.ThemeColorManager;
import app.common.core.widget.listener.EyeClickListener;
import app.login.AppEnvironment;
import app.login.ViewIds;
import app.login.params.LoginParams;
import app.login.verifytype.VerifyType;
import a4.RouteComposer;
import app.login.fragment.LoginBaseFragment;
import login.dialogs.AfterLoginHelper;
import app.login.state.LoadingIndicator;
import app.login.state.LoginEventManager;
import app.login.state.LoginAnalytics;
import app.login.state.LoginMainManager;

public class LoginPasswordFragment extends LoginBaseFragment implements LoginPasswordView {

    /**
     * Set in onActivityCreated. The listeners, onPause and onResume read it, so it is null before
     * the view exists.
     */
    public CustomInputTextLayout passwordInput;
    /**
     * Starts hidden; PasswordTextWatcher swaps it with disabledButton once the password is six or
     * more characters long.
     */
    public Button loginButton;
    public Button disabledButton;
    /**
     * Always a PasswordLoginPresenter created in onCreate. The listeners cast it to that type to
     * reach repo, the view and the disposables.
     */
    public PasswordLoginContract presenter;
    public int profileId;
    /**
     * Restored from the "INPUT_TIMES" key in onCreate, saved under the same key in
     * onSaveInstanceState, and reset to 0 in onDestroy.
     */
    public int inputTimes = 0;

    /**
     * Each tracker accessor below returns LoginAnalytics.getInstance(), and each activity accessor
     * returns hostActivity.
     */
    public static LoginAnalytics getTrackerForDialog(LoginPasswordFragment fragment) {
        return LoginAnalytics.getInstance();
    }

    public static FragmentActivity getActivityForDialog(LoginPasswordFragment fragment) {
        return fragment.hostActivity;
    }

    public static FragmentActivity getActivityForLoginDialog(LoginPasswordFragment fragment) {
        return fragment.hostActivity;
    }

    public static LoginAnalytics getTrackerForForget(LoginPasswordFragment fragment) {
        return LoginAnalytics.getInstance();
    }

    public static LoginAnalytics getTrackerForLogin(LoginPasswordFragment fragment) {
        return LoginAnalytics.getInstance();
    }

    /**
     * These key names must match what onCreate reads. onCreate calls getArguments() directly, so a
     * fragment built without this factory has no bundle to read from.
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
        LoadingIndicator.getInstance().showProgress();
    }

    @Override
    public void hideProgress() {
        LoadingIndicator.getInstance().hideProgress();
    }

    /**
     * Shows a confirm dialog with an empty title. Its positive button only dismisses the dialog,
     * through ErrorDismissListener.
     */
    public void showErrorDialog(String message) {
        DialogInterface.OnClickListener onClickPositive = new ErrorDismissListener(this);
        UiStylesKt.showLoginConfirmDialog(hostActivity, "", message, onClickPositive, null);
    }

    /**
     * The phone fields come from the presenter's repo, not from the cellPhoneNum parameter.
     */
    public void goToResetPassword(String cellPhoneNum, boolean isSMSVerify, boolean isCallVerify) {
        CellPhoneInfo regionCode = ((PasswordLoginPresenter) presenter).repo;
        Bundle args = new Bundle();
        args.putString("countryCode", regionCode.countryCode);
        args.putInt("countryProfileId", regionCode.countryId);
        args.putString("phoneNumber", regionCode.cellPhone);
        args.putString("verifyType", VerifyType.ResetPassword.getValue());
        args.putBoolean("fromResetFlow", true);
        // True only when SMS is unavailable but a call is. For example, SMS false and call true
        // gives true, while both true gives false.
        args.putBoolean("isSmsOutOfLimit", !isSMSVerify && isCallVerify);
        args.putString("token", "");
        args.putBoolean("isOpenFlow", false);
        // The target screen is picked by its class-name string, so renaming that generated class
        // would break this route without a compile error.
        RouteComposer.compose(args, "com.torlanix.nineyirouter.routeargs.argsgen.LoginChecksumFragment").navigate(hostActivity, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The screen is tracked each time the activity is created for this fragment, including
        // after recreation.
        getTrackerForLogin(this).trackScreen(getString(R.string.ga_page_login_with_input_passwd));

        View view = getView();
        View mLayoutPhone = view.findViewById(ViewIds.id_layout_phone);
        TextView phoneNumberTextView = (TextView) mLayoutPhone.findViewById(ViewIds.id_tv_phone_num);
        int formatId = R.string.login_phone_number_with_country_code_format;
        CellPhoneInfo cellPhoneInfo = ((PasswordLoginPresenter) presenter).repo;
        // The presenter is built in onCreate, which runs before this, so repo is available here.
        phoneNumberTextView.setText(getString(formatId, cellPhoneInfo.countryCode, cellPhoneInfo.cellPhone));

        TextView forgetButton = (TextView) view.findViewById(ViewIds.id_tv_forget_passwd);

        passwordInput = (CustomInputTextLayout) view.findViewById(ViewIds.id_et_passwd);
        // The field is switched to password input type and masked before the eye button is shown.
        passwordInput.setPasswordInputType();
        passwordInput.maskPassword();
        // Show the eye button that toggles password visibility
        EyeIconClickListener eyeIconClickListener = new EyeIconClickListener(this);
        passwordInput.eyeVisible = true;
        passwordInput.eyeButton.setVisibility(View.VISIBLE);
        passwordInput.eyeButton.setOnClickListener(new EyeClickListener(passwordInput, eyeIconClickListener));

        EditText passwordEditText = passwordInput.input;
        TextWatcher textWatcher = new PasswordTextWatcher(this);
        // The watcher reads loginButton and disabledButton, which are bound a few lines below. No
        // text change can arrive before this method returns.
        passwordEditText.addTextChangedListener(textWatcher);

        loginButton = (Button) view.findViewById(ViewIds.id_btn_input_passwd);
        ThemeColorManager.getInstance().applyPrimaryButton(loginButton);
        forgetButton.setOnClickListener(new ForgetPasswordClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        // Login starts hidden and the disabled button shows, matching the empty field. The watcher
        // flips them only when the length crosses six characters.
        loginButton.setVisibility(View.GONE);

        disabledButton = (Button) view.findViewById(ViewIds.id_btn_disable);
        disabledButton.setVisibility(View.VISIBLE);
        // The hex color string is parsed at runtime and is not taken from the theme, unlike
        // loginButton.
        disabledButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onAttach(Activity activity) {
        // profileId is read before super so it is set before onCreate builds the AfterLoginHelper
        // and CellPhoneInfo with it.
        profileId = ((LoginParams) AppEnvironment.getInstance().loginParams).requestCode;
        super.onAttach(activity);
        // hostActivity is assigned in this overload. The fragment library calls onAttach(Activity)
        // from onAttach(Context) when the host has an activity.
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state exists only after recreation; on a first start inputTimes keeps its 0
        // default.
        if (savedInstanceState != null) {
            inputTimes = savedInstanceState.getInt("INPUT_TIMES");
        }

        // This relies on onAttach having set hostActivity and profileId, because onAttach runs
        // before onCreate.
        AfterLoginHelper afterLoginHelper = new AfterLoginHelper(this.hostActivity, profileId, this, compositeDisposableHelper);

        // profileId goes in as the first argument, followed by the three values that newInstance
        // stored.
        CellPhoneInfo regionCode = new CellPhoneInfo(profileId, getArguments().getString("loginCountryCode"),
                getArguments().getInt("loginCountryProfileId"), getArguments().getString("loginCellPhone"));

        presenter = new PasswordLoginPresenter(afterLoginHelper, this, regionCode, compositeDisposableHelper,
                LoginMainManager.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_password_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting on destroy means only onSaveInstanceState carries the count over recreation.
        inputTimes = 0;
    }

    /**
     * Reached only between onStart and onStop, while the fragment is registered on the event bus.
     */
    public void onEventMainThread(ContentDirectToEvent event) {

        // The same elapsed-seconds value goes to both analytics calls below, so they report a
        // matching duration.
        long passwordCostTime = getTrackerForLogin(this).elapsedSeconds();
        getTrackerForLogin(this).trackEventWithValue(getString(R.string.ga_event_category_login_reg),
                getString(R.string.ga_event_action_login_time),
                getString(R.string.ga_label_login_time),
                passwordCostTime);
        GaEventTracker.logLoginEvent(getString(R.string.fa_login_method_phone),
                getString(R.string.fa_login_status_finish), passwordCostTime);

        // The phone and country code are saved before completion is signaled, so they are stored
        // even when there is no host.
        LoginMainManager.getInstance().saveCellPhone(((PasswordLoginPresenter) presenter).repo.cellPhone);
        LoginMainManager.getInstance().saveCountryCode(((PasswordLoginPresenter) presenter).repo.countryCode);

        // Completion is sent only when LoginEventManager has a host; otherwise the event ends
        // after logging and saving.
        if (LoginEventManager.getInstance().host != null) {
            LoginEventManager.getInstance().onLoginComplete(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // passwordInput is bound in onActivityCreated, which runs before the fragment can pause.
        passwordInput.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown with a delay each time the fragment resumes, so the password field
        // is ready for typing.
        passwordInput.showKeyboardDelayed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This uses the same key that onCreate reads.
        outState.putInt("INPUT_TIMES", inputTimes);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterEventBus in onStop, so events are received only while the fragment
        // is visible.
        LoginMainManager.getInstance().registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LoginMainManager.getInstance().unregisterEventBus(this);
    }

    @Override
    public void onAttach(Context context) {
        // This repeats the profileId read for hosts that call only the Context overload.
        profileId = ((LoginParams) AppEnvironment.getInstance().loginParams).requestCode;
        super.onAttach(context);
    }
}
