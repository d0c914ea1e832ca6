/*
 * Third-party login page where the user enters a phone number to register against the token from
 * the own-shop step. onCreateView builds a country-aware phone input from a presenter and view
 * pair and locks its country list. The next-step button logs an analytics event and asks the
 * presenter to check the number. When the presenter reports a country and number, a confirm dialog
 * opens with PhoneRegisterDialogListener and PhoneVerifyCancelListener as its buttons. The
 * keyboard follows the lifecycle: shown on resume, hidden on pause.
 */
package app.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.torlanix.data.model.login.CountryProfile;

import app.rx.DisposableHolder;
import app.theme.UiStylesKt;
import com.torlanix.R;
import app.login.ViewIds;
import app.login.country.CountryPhoneInputPresenter;
import app.login.country.CountryPhoneInputView;
import app.login.country.CountryProfileRepository;
import app.login.country.PhoneInputPresenter;
import app.login.country.PhoneInputView;
import app.login.state.LoginAnalytics;
import app.login.state.LoginFlowManager;
import app.login.state.LoginMainManager;

public class PhoneVerifyFragment extends LoginBaseFragment {

    public View phoneNumberInput;
    /**
     * Holds the CountryPhoneInputView, not a presenter. PhoneRegisterDialogListener calls
     * showError on it.
     */
    public PhoneInputView presenter;
    /**
     * Holds the CountryPhoneInputPresenter. The next-step button calls checkPhoneNumber on it, and
     * its selection listener opens the confirm dialog.
     */
    public PhoneInputPresenter verifyPresenter;
    public Button nextStepButton;
    /**
     * Read from the "token" argument set by OwnShopLoginFragment. It is sent with the register
     * request.
     */
    public String token;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.login_thirdparty_phonecheck_fragment, container, false);


        this.phoneNumberInput = root.findViewById(ViewIds.id_thirdparty_login_phone_number_input);

        DisposableHolder disposableHolder = new DisposableHolder();
        this.verifyPresenter = new CountryPhoneInputPresenter(disposableHolder,
                new CountryProfileRepository(LoginMainManager.getInstance().getShopId())
        );
        // The view is built on the concrete presenter and the inflated input, then attached back
        // to the presenter, so each holds the other.
        this.presenter = new CountryPhoneInputView((CountryPhoneInputPresenter) this.verifyPresenter, this.phoneNumberInput);

        this.verifyPresenter.attachView(this.presenter);
        this.verifyPresenter.setCountryListLocked(true);


        verifyPresenter.setOnCountrySelectedListener(new CountryPhoneInputPresenter.OnCountrySelectedListener() {
            @Override
            public void onCountryAndPhoneSelected(CountryProfile country, String phoneNumber) {
                // A fresh listener pair is made for each reported selection, carrying the chosen
                // number into the register request.
                UiStylesKt.showForgetPasswordDialog(
                        getActivity(),
                        "",
                        getActivity().getResources().getString(R.string.login_thirdparty_next_tip),
                        new PhoneRegisterDialogListener(PhoneVerifyFragment.this, phoneNumber),
                        new PhoneVerifyCancelListener(PhoneVerifyFragment.this));
            }
        });

        this.nextStepButton = root.findViewById(ViewIds.login_thirdparty_phoneverify_nextstep);
        this.nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press is tracked, whether or not the number passes the check.
                LoginAnalytics.getInstance().trackEvent(
                        getString(R.string.ga_event_category_login_reg),
                        getString(R.string.ga_event_action_btn),
                        getString(R.string.ga_login_thirdparty_phone_verify_event)
                );
                PhoneVerifyFragment.this.presenter.hideKeyboard();
                PhoneVerifyFragment.this.verifyPresenter.checkPhoneNumber();
            }
        });

        // getArguments() must be non-null. The fragment has to be created with a Bundle, as
        // OwnShopLoginFragment does, or this line throws.
        token = getArguments().getString("token");

        return root;
    }

    @Override
    public void onPause() {

        super.onPause();
        this.presenter.hideKeyboard();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the third-party login flow reports this page
        if (LoginFlowManager.getInstance().isThirdPartyLogin()) {
            LoginAnalytics.getInstance().trackScreen(
                    getString(R.string.ga_login_thirdparty_phone_verify_page)
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause, so the keyboard appears each time the page returns to the
        // foreground.
        this.presenter.showKeyboard();
    }
}
