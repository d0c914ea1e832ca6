/*
 * Password entry step of phone login, serving both new member registration and password reset
 * completion, chosen by the flowFromReset argument. onCreate reads the phone and flow arguments
 * and builds a LoginContext presenter with this fragment as its view. onActivityCreated then finds
 * the views and wires the eye toggle, text watcher and finish button. From the stored registration
 * setting it also shows the opt-in checkbox and relabels the buttons. Progress and password errors
 * come back through the methods here, and a ContentDirectToEvent received between onStart and
 * onStop ends the flow with analytics and saves the phone and country code.
 */
package app.login.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.custom.CustomInputTextLayout;
import com.torlanix.data.model.brivanor.RegistrationSettingMember;
import com.torlanix.module.login.models.ContentDirectToEvent;


import app.analytics2.GaEventTracker;
import app.theme.ThemeColorManager;
import app.theme.UiStylesKt;
import app.brivanor.data.BrivaNorDataSaver;
import app.brivanor.data.BrivaNorStore;
import app.login.AppComponent;
import app.login.AppEnvironment;

import com.torlanix.R;
import app.login.ViewIds;
import app.login.callback.LoginCallback;
import app.login.callback.result.LoginContext;
import app.login.state.LoadingIndicator;
import app.login.state.LoginAnalytics;
import app.login.state.LoginEventManager;
import app.login.state.LoginMainManager;
import app.login.params.LoginParams;
import app.login.view.LoginView;

public class PasswordSettingFragment extends LoginBaseFragment implements LoginView {
    public String countryCode;
    public int countryProfileId;
    public String cellPhone;
    public boolean flowFromReset;

    /**
     * appId and appToken come from the LoginParams requestCode and title fields at attach and are
     * handed to LoginContext in onCreate.
     */
    public int appId;
    public String appToken;


    public LoginCallback presenter;

    /**
     * disableButton and finishButton share one slot: PasswordTextWatcher keeps exactly one visible
     * depending on password length.
     */
    public Button disableButton;
    public Button finishButton;
    public CustomInputTextLayout passwordInput;
    public TextView openFlowDescription;
    public AppCompatCheckBox optInCheckBox;
    /**
     * isOpenFlow comes from arguments; it reveals the open flow description and is passed to
     * ResetObserver. optInChecked follows the checkbox and is sent with registration.
     */
    public boolean isOpenFlow = false;
    public boolean optInChecked = false;

    @Override
    public void showProgress() {
        LoadingIndicator.getInstance().showProgress();
    }

    @Override
    public void hideProgress() {
        LoadingIndicator.getInstance().hideProgress();
    }

    /**
     * Hides progress, shakes the input, and only when the shake animation ends shows a dialog with
     * an empty title and the message; its one button just dismisses it.
     */
    public void showPasswordError(String message) {
        this.hideProgress();
        this.passwordInput.shake(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                UiStylesKt.showLoginConfirmDialog(hostActivity, "", message, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, (DialogInterface.OnClickListener) null);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // tracking GA screen
        LoginAnalytics.getInstance().trackScreen(this.getString(R.string.ga_page_input_passwd));

        // getView is non-null here because onCreateView always inflates a layout.
        View view = getView();
        {
            /* 完成設定按鈕 */
            this.finishButton = view.findViewById(ViewIds.id_btn_finish);
            ThemeColorManager.getInstance().applyPrimaryButton(this.finishButton);
        }
        {
            /* 密碼輸入框 */
            View $passwdInputContainer = view.findViewById(ViewIds.id_et_passwd);
            this.passwordInput = $passwdInputContainer.findViewById(ViewIds.id_et_passwd);
            // Input type and masking are set first so the field starts hidden; the eye button then
            // flips the masked state.
            this.passwordInput.setPasswordInputType();
            this.passwordInput.maskPassword();

            CustomInputTextLayout passwordInput = this.passwordInput;
            EyeIconClickListener eyeIconClickListener = new EyeIconClickListener(this);
            passwordInput.showEyeButton();
            // Each tap flips the mask, then logs the eye-icon event by calling
            // EyeIconClickListener directly rather than registering it.
            passwordInput.eyeButton.setOnClickListener(v -> {
                CustomInputTextLayout.updateMask(passwordInput, !passwordInput.masked);
                eyeIconClickListener.onAction();
            });
            this.passwordInput.setTextChangedListener(new PasswordTextWatcher(this));
        }
        {
            finishButton.setOnClickListener(new FinishClickListener(this));
            // The screen starts with the finish button hidden and the disabled one shown, the same
            // state PasswordTextWatcher sets for fewer than six characters.
            this.finishButton.setVisibility(View.GONE);

            this.disableButton = view.findViewById(ViewIds.id_btn_disable);
            this.disableButton.setVisibility(View.VISIBLE);
            this.disableButton.setTextColor(Color.parseColor("#ffffff"));
        }

        if (this.isOpenFlow) {
            this.openFlowDescription = view.findViewById(ViewIds.open_flow_description);
            this.openFlowDescription.setVisibility(View.VISIBLE);
        }

        // presenter is the LoginContext built in onCreate with this fragment as its view, so the
        // fragment cast from loginContext.view below is this same instance.
        LoginContext loginContext = (LoginContext) this.presenter;
        // Without a stored registration setting, the buttons keep their labels and no opt-in
        // checkbox is shown.
        if (BrivaNorStore.registrationSettingMember != null) {
            RegistrationSettingMember setting = BrivaNorStore.registrationSettingMember;
            // When the setting has required profile fields unfilled, both buttons show the next
            // step label.
            if (UiStylesKt.hasRequiredUnfilledProfile(setting)) {
                PasswordSettingFragment fragment = (PasswordSettingFragment) loginContext.view;
                fragment.disableButton.setText(R.string.login_checksum_nextstep);
                fragment.finishButton.setText(R.string.login_checksum_nextstep);
            }
            // The opt-in checkbox shows for opt-in only or opt-in with required profile. Both the
            // checkbox and optInChecked start from the setting's default, so a user who never taps
            // still sends that default.
            if (UiStylesKt.isOptInOnly(setting) || UiStylesKt.isOptInAndRequiredProfile(setting)) {
                boolean defaultChecked = UiStylesKt.isOptInDefault(setting);
                PasswordSettingFragment fragment = (PasswordSettingFragment) loginContext.view;
                ViewGroup optInLayout = (ViewGroup) fragment.getView().findViewById(ViewIds.opt_in_layout);
                (fragment.optInCheckBox = (AppCompatCheckBox) optInLayout.findViewById(ViewIds.opt_in_checkbox))
                        .setOnCheckedChangeListener(new OptInCheckedListener(fragment));
                CompoundButtonCompat.setButtonTintList(fragment.optInCheckBox,
                        ColorStateList.valueOf(fragment.getContext().getResources().getColor(R.color.dark_sky_blue)));
                fragment.optInCheckBox.setText(R.string.brivanor_setting_registration_opt_in_checkbox_text);
                fragment.optInCheckBox.setChecked(defaultChecked);
                fragment.optInChecked = defaultChecked;
                optInLayout.setVisibility(View.VISIBLE);
                // place the login layout right below the opt-in layout
                RelativeLayout loginLayout = (RelativeLayout) fragment.getView().findViewById(ViewIds.id_login_layout);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loginLayout.getLayoutParams();
                // Adds a BELOW rule on the opt-in layout with zero top margin, keeping any other
                // rules already on the params.
                layoutParams.addRule(RelativeLayout.BELOW, ViewIds.opt_in_layout);
                layoutParams.topMargin = 0;
                loginLayout.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // LoginParams are read before super.onAttach so appId and appToken are set before onCreate
        // builds the presenter.
        LoginParams loginParams = (LoginParams) AppEnvironment.getInstance().loginParams;
        this.appId = loginParams.requestCode;
        this.appToken = loginParams.title;

        super.onAttach(activity);
        this.hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so arguments must be supplied; missing keys give
        // null, 0 or false.
        this.countryCode = this.getArguments().getString("loginCountryCode");
        this.countryProfileId = this.getArguments().getInt("loginCountryProfileId");
        this.cellPhone = this.getArguments().getString("loginCellPhone");
        this.flowFromReset = this.getArguments().getBoolean("flowFromReset");
        this.isOpenFlow = this.getArguments().getBoolean("isOpenFlow");

        // Uses hostActivity, which the Activity attach variant sets, and the base class's
        // compositeDisposableHelper; FinishClickListener adds its requests to this presenter's
        // disposables.
        this.presenter = new LoginContext(
                this.hostActivity,
                this.appId,
                this.appToken,
                this,
                this.compositeDisposableHelper,
                new BrivaNorDataSaver()
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_setting_password_fragment, container, false);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ContentDirectToEvent obj) {
        UiStylesKt.logCaller(" ---> onEventMainThread: " + PasswordSettingFragment.class.getName());
        // The same elapsed seconds are reported as the GA register time value and as the sign-up
        // duration.
        long registerTime = LoginAnalytics.getInstance().elapsedSeconds();
        LoginAnalytics.getInstance().trackEventWithValue(this.getString(R.string.ga_event_category_login_reg),
                this.getString(R.string.ga_event_action_register_time),
                this.getString(R.string.ga_label_register_time),
                registerTime);

        GaEventTracker.logSignUp(this.getString(R.string.fa_login_method_phone), this.getString(R.string.fa_login_status_finish), registerTime);
        LoginMainManager.getInstance().saveCellPhone(cellPhone);
        LoginMainManager.getInstance().saveCountryCode(countryCode);
        // Completion is only signalled when LoginEventManager has a host.
        if (LoginEventManager.getInstance().host != null) {
            LoginEventManager.getInstance().onLoginComplete(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.passwordInput.hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is hidden on pause and shown again, with a delay, on resume.
        this.passwordInput.showKeyboardDelayed();
    }

    @Override
    public void onStart() {
        super.onStart();
        LoginMainManager.getInstance().registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        LoginMainManager.getInstance().unregisterEventBus(this);
    }

    public static void openLoginFragment(PasswordSettingFragment fragment) {
        // Replaces this screen with a fresh LoginRegisterFragment; used by the finish and retry
        // dialog listeners.
        fragment.showFragment(LoginRegisterFragment.newInstance());
    }

    @Override
    public void onAttach(Context context) {
        // Reads the same LoginParams fields as the Activity variant, but does not set
        // hostActivity.
        LoginParams loginParams = (LoginParams) AppEnvironment.getInstance().loginParams;
        this.appId = loginParams.requestCode;
        this.appToken = loginParams.title;

        super.onAttach(context);
    }
}
