package app.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.torlanix.data.model.login.CountryProfile;

import app.cms.config.LoginType;
import app.rx.DisposableHolder;
import app.theme.UiStylesKt;
import app.core.module.login.LayoutResources;
import app.core.module.login.LoginFlowHandlerImpl;
import app.core.module.login.StringResources;
import app.login.ViewIds;
import app.login.country.CountryPhoneInputPresenter;
import app.login.country.CountryPhoneInputView;
import app.login.country.CountryProfileRepository;
import app.login.country.PhoneInputPresenter;
import app.login.country.PhoneInputView;
import login.dialogs.LoginFlowHandler;
import app.core.module.login.manager.LoginAnalytics;
import app.core.module.login.manager.LoginFlowManager;
import app.core.module.login.manager.LoginMainManager;

/**
 * Asks for a phone number to finish a third-party registration, using the token passed in its
 * arguments.
 */
public class PhoneVerifyFragment extends LoginBaseFragment {

    public View phoneNumberInput;
    public PhoneInputView presenter;
    public PhoneInputPresenter verifyPresenter;
    public Button nextStepButton;
    public String token;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View root = inflater.inflate(LayoutResources.login_thirdparty_phonecheck_fragment, container, false);


        this.phoneNumberInput = root.findViewById(ViewIds.id_thirdparty_login_phone_number_input);

        // The presenter gets its own holder, separate from the fragment's disposableHolder.
        DisposableHolder disposableHolder = new DisposableHolder();
        this.verifyPresenter = new CountryPhoneInputPresenter(disposableHolder,
                new CountryProfileRepository(LoginMainManager.getInstance().getShopId())
        );
        this.presenter = new CountryPhoneInputView((CountryPhoneInputPresenter) this.verifyPresenter, this.phoneNumberInput);

        this.verifyPresenter.attachView((PhoneInputView) this.presenter);
        // The country list is locked, so the user cannot choose another country.
        this.verifyPresenter.setCountryListLocked(true);


        verifyPresenter.setOnCountrySelectedListener(new CountryPhoneInputPresenter.OnCountrySelectedListener() {
            @Override
            public void onCountryAndPhoneSelected(CountryProfile country, String phoneNumber) {
                // Called after checkPhoneNumber accepts the input; asks for confirmation before
                // the register request is sent.
                UiStylesKt.showForgetPasswordDialog(
                        getActivity(),
                        "",
                        getActivity().getResources().getString(StringResources.login_thirdparty_next_tip),
                        new PhoneRegisterDialogListener(PhoneVerifyFragment.this, phoneNumber),
                        new PhoneVerifyCancelListener(PhoneVerifyFragment.this));
            }
        });

        this.nextStepButton = root.findViewById(ViewIds.login_thirdparty_phoneverify_nextstep);
        this.nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginAnalytics.getInstance().trackEvent(
                        getString(StringResources.ga_event_category_login_reg),
                        getString(StringResources.ga_event_action_btn),
                        getString(StringResources.ga_login_thirdparty_phone_verify_event)
                );
                PhoneVerifyFragment.this.presenter.hideKeyboard();
                PhoneVerifyFragment.this.verifyPresenter.checkPhoneNumber();
            }
        });

        // getArguments() must hold the token; a fragment built without arguments throws here.
        token = getArguments().getString("com.torlanix.login.fragments.loginthirdpartyphoneverify.token");

        return root;
    }

    @Override
    public void onPause() {

        super.onPause();
        // Hides the keyboard when leaving the screen, matching showKeyboard in onResume.
        this.presenter.hideKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the third-party login flow reports this page
        String loginTypeName = null;
        LoginFlowHandler handler = LoginFlowManager.getInstance().loginFlowHandler;
        if (handler != null) {
            // The screen is tracked only for the third-party login type; if there is no handler,
            // loginTypeName stays null and nothing is reported.
            loginTypeName = ((LoginFlowHandlerImpl) handler).loginFlowOption.loginType.getValue().name();
        }
        if (LoginType.ThirdParty.name().equals(loginTypeName)) {
            LoginAnalytics.getInstance().trackScreen(
                    getString(StringResources.ga_login_thirdparty_phone_verify_page)
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.showKeyboard();
    }
}
