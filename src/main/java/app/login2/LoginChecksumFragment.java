/*
 * Runs the SMS code step. The factory methods pack the country, phone, verify type, flow flags and
 * token into arguments. onCreateView reads them back into a VerifyRequest, builds a
 * VerifyPresenter with it, and wires the input, the buttons and the resend timer. The presenter
 * then drives the screen through the LoginView calls: most message calls end in showAlert, a right
 * code leads to showPasswordSetting, and several calls do nothing here. The static getters give
 * helper listeners the fragment's fields.
 */
package app.login2;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torlanix.R;
import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.module.login.LoginMainActivity;

import app.cms.config.AppConfig;
import app.login.ViewIds;
import app.login.action.LoginAction;
import app.login.fragment.LoginBaseFragment;
import app.login.fragment.PasswordSettingFragment;
import app.login.state.LoadingIndicator;
import app.login.state.LoginAnalytics;
import app.login.state.LoginMainManager;
import app.login.verifytype.VerifyType;
import app.theme.UiStylesKt;
import login.dialogs.AfterLoginHelper;
import unnamed.VerifyCodeClickListener;

/**
 * The SMS-code step of registration and password reset: the code sent to the phone is typed in and
 * checked; a right code goes on to the password setting screen.
 */
public class LoginChecksumFragment extends LoginBaseFragment implements LoginView {
    /**
     * These view fields are set in onCreateView, so clearInput, hideKeyboard and the static
     * getters see null before the view exists.
     */
    public CustomInputTextLayout checksumInput;
    public View verifyBoard;
    public View overseaVerifyBoard;
    /**
     * The presenter is built anew on every onCreateView, from the fragment's arguments.
     */
    public VerifyPresenter presenter;
    /** Next shows only while the code has its 4 characters; the disabled button stands in for it otherwise. */
    public View mBtnNext;
    public View mBtnDisable;
    /** After a resend the resend button waits 30 seconds before it can be tapped again. */
    public CountDownTimer resendCountdown;
    /**
     * This is the shared LoginAnalytics instance, not one owned by this screen.
     */
    public LoginAnalytics loginAnalytics = LoginAnalytics.getInstance();
    /** The number a member dials to verify the phone (DialClickListener); nothing here gives it one. */
    public String mDialPhone = "";
    /** The opt-in choice of a Facebook or shop account member (ThirdPartyCheckListener). */
    public boolean optInChecked;

    /**
     * newInstance is the same as newOpenFlowInstance with isOpenFlow set to false.
     */
    public static LoginChecksumFragment newInstance(String countryCode, int countryProfileId, String phoneNumber,
            VerifyType verifyType, boolean fromResetFlow, boolean isSmsOutOfLimit, String token) {
        return newOpenFlowInstance(countryCode, countryProfileId, phoneNumber, verifyType, fromResetFlow, isSmsOutOfLimit, token, false);
    }

    public static LoginChecksumFragment newOpenFlowInstance(String countryCode, int countryProfileId, String phoneNumber,
            VerifyType verifyType, boolean fromResetFlow, boolean isSmsOutOfLimit, String token, boolean isOpenFlow) {
        Bundle args = new Bundle();
        args.putString("countryCode", countryCode);
        args.putInt("countryProfileId", countryProfileId);
        args.putString("phoneNumber", phoneNumber);
        // The verify type is stored as its string value, and onCreateView turns it back with
        // VerifyType.Companion.from.
        args.putString("verifyType", verifyType.getValue());
        args.putBoolean("fromResetFlow", fromResetFlow);
        args.putBoolean("isSmsOutOfLimit", isSmsOutOfLimit);
        args.putString("token", token);
        args.putBoolean("isOpenFlow", isOpenFlow);
        LoginChecksumFragment fragment = new LoginChecksumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static accessors return the fields as they stand at call time, so they return null
     * before onCreateView.
     */
    public static LoginAnalytics getLoginAnalytics(LoginChecksumFragment fragment) { return fragment.loginAnalytics; }

    public static CustomInputTextLayout getChecksumInput(LoginChecksumFragment fragment) { return fragment.checksumInput; }

    public static VerifyPresenter getPresenter(LoginChecksumFragment fragment) { return fragment.presenter; }

    /** The verify board slides in from below, shown as the slide starts. */
    public static void slideInView(LoginChecksumFragment fragment, View view) {
        // The view starts 48 dp below its place (density times 48 px, for example 144 px at
        // density 3) and moves up to translation 0.
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationY", view.getResources().getDisplayMetrics().density * 48, 0f);
        slide.addListener(new ShowOnStartAnimatorListener(view));
        slide.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        VerifyType verifyType = VerifyType.Companion.from(args.getString("verifyType"));
        // The shop id and app version come from AppConfig, and the rest comes from the arguments.
        // A missing countryProfileId reads as 0, and a missing isSmsOutOfLimit reads as false.
        VerifyRequest request = new VerifyRequest(AppConfig.getShopId(), AppConfig.getAppVersion(), args.getString("countryCode"), args.getInt("countryProfileId"),
                args.getString("phoneNumber"), args.getString("token"), verifyType, verifyType, args.getBoolean("isSmsOutOfLimit"));
        // The presenter gets this screen as its view, the fragment's shared disposable helper, an
        // AfterLoginHelper built on the host activity, and the LoginMainManager singleton.
        presenter = new VerifyPresenter(this, compositeDisposableHelper, request,
                new AfterLoginHelper(hostActivity, AppConfig.getShopId(), this, compositeDisposableHelper), LoginMainManager.getInstance());

        View view = inflater.inflate(R.layout.login_checksum_fragment, container, false);
        checksumInput = view.findViewById(ViewIds.id_et_checksum);
        verifyBoard = view.findViewById(ViewIds.id_inc_verify_board);
        // Both board fields refer to the one included verify board, so code using either field
        // moves the same view.
        overseaVerifyBoard = verifyBoard;
        mBtnNext = view.findViewById(ViewIds.id_btn_next);
        // Next and the no-SMS link use the same listener class, told apart only by its first
        // argument.
        mBtnNext.setOnClickListener(new VerifyCodeClickListener(1, this));
        mBtnDisable = view.findViewById(ViewIds.id_btn_disable);
        // The watcher gets the fragment, so it can reach mBtnNext and mBtnDisable as the code
        // changes.
        checksumInput.setTextChangedListener(new ChecksumTextWatcher(this));
        view.findViewById(ViewIds.id_tv_no_receive_sms).setOnClickListener(new VerifyCodeClickListener(0, this));
        View resend = view.findViewById(ViewIds.id_btn_resend_checksum);
        resend.setOnClickListener(new ResendCodeClickListener(this));
        view.findViewById(ViewIds.id_btn_dial_verify).setOnClickListener(new DialVerifyClickListener(this));
        // The countdown lasts 30000 ms and ticks every 1000 ms. Each tick keeps resend disabled,
        // and onFinish enables it again. It is created here but not started; prepareVoiceVerify
        // starts it.
        resendCountdown = new CountDownTimer(30000, 1000) {
            @Override public void onTick(long millisUntilFinished) { resend.setEnabled(false); }
            @Override public void onFinish() { resend.setEnabled(true); }
        };
        return view;
    }

    /** The code is right: the new member or the member who forgot it sets the password next. */
    public void showPasswordSetting() {
        Bundle args = new Bundle();
        // The arguments are re-keyed for the password screen, for example countryCode becomes
        // loginCountryCode. The reset and open-flow flags carry over unchanged.
        args.putString("loginCountryCode", getArguments().getString("countryCode"));
        args.putInt("loginCountryProfileId", getArguments().getInt("countryProfileId"));
        args.putString("loginCellPhone", getArguments().getString("phoneNumber"));
        args.putBoolean("flowFromReset", getArguments().getBoolean("fromResetFlow"));
        args.putBoolean("isOpenFlow", getArguments().getBoolean("isOpenFlow"));
        PasswordSettingFragment fragment = new PasswordSettingFragment();
        fragment.setArguments(args);
        showFragment(fragment);
        // Opened by its route over the login screen (forgot password): close it, the password step shows there.
        if (!(hostActivity instanceof LoginMainActivity)) {
            hostActivity.finish();
        }
    }

    /**
     * Progress goes through the LoadingIndicator singleton, so the spinner is the one shared by
     * the login screens.
     */
    @Override public void showProgress() { LoadingIndicator.getInstance().showProgress(); }
    @Override public void hideProgress() { LoadingIndicator.getInstance().hideProgress(); }
    public void hideLoading() { hideProgress(); }
    @Override public void showError(String message) { showAlert(message); }
    public void showErrorMessage(String message) { showAlert(message); }
    public void showWarningMessage(String message) { showAlert(message); }
    public void showAlreadyRegistered(String message) { showAlert(message); }
    public void showCodeInvalid(String message) { showAlert(message); }
    public void showCodeLocked(String message) { showAlert(message); }
    /**
     * showRetryError and showNetworkError show the same retry text.
     */
    public void showRetryError() { showAlert(getString(R.string.login_checksum_retry_error)); }
    @Override public void showDialogMessage(String message) { showAlert(message); }
    @Override public void showWarning(String message) { showAlert(message); }
    @Override public void showHint(String hint) { showAlert(hint); }
    @Override public void showPrompt(String prompt) { showAlert(prompt); }
    @Override public void showNotice(String notice) { showAlert(notice); }
    @Override public void showNetworkError() { showAlert(getString(R.string.login_checksum_retry_error)); }
    @Override public void showAlert(String message) {
        // Progress is hidden first so no spinner stays up behind the dialog. The dialog has an
        // empty title, and its button only dismisses it.
        hideProgress();
        UiStylesKt.showLoginConfirmDialog(hostActivity, "", message, (dialog, which) -> dialog.dismiss(), null);
    }
    /**
     * showLoginForm leads to this same register screen.
     */
    @Override public void showPhoneLogin() { showFragment(app.login.fragment.LoginRegisterFragment.newInstance()); }
    @Override public void showLoginForm() { showPhoneLogin(); }
    @Override public void resetForm() { clearInput(); }
    /**
     * This empties the code field, and resetForm and prepareVoiceVerify both use it.
     */
    @Override public void clearInput() { checksumInput.setText(""); }
    @Override public void hideKeyboard() { UiStylesKt.hideKeyboard(hostActivity, checksumInput); }
    /**
     * finishView leaves the step the same way the back button does.
     */
    @Override public void finishView() { hostActivity.onBackPressed(); }
    /**
     * These view calls have no effect on this screen.
     */
    @Override public void showAccountPage(String account) { }
    @Override public void navigateToLoginMode(LoginAction action) { }
    @Override public void showRegisterForm() { }
    @Override public void showCountryCode(String countryCode) { }
    @Override public void showThirdPartyLogin() { }
    @Override public void navigateToThirdParty() { }
    /**
     * This clears the typed code and starts the 30-second resend countdown.
     */
    @Override public void prepareVoiceVerify() { clearInput(); resendCountdown.start(); }
}
