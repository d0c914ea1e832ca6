/*
 * Builds the Facebook member's phone screen. onCreateView reads the verify type back from the
 * arguments, creates the presenter with a FacebookRegisterData holding the Facebook token from
 * LoginMainManager, and wires a country and phone input presenter that shares the presenter's
 * disposable holder. The next-step button hides the keyboard and asks the input presenter to check
 * the number. Once it reports a country and number, both are stored in the presenter's data and a
 * confirmation dialog opens, whose two buttons get FacebookRegisterDialogClickListener with 0 and
 * 1. The held requests are cleared when the view is destroyed.
 */
package app.core.module.login.facebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.R;
import com.torlanix.data.model.login.CountryProfile;

import app.login.ViewIds;
import app.login.country.CountryPhoneInputPresenter;
import app.login.country.CountryPhoneInputView;
import app.login.country.CountryProfileRepository;
import app.login.country.PhoneInputPresenter;
import app.login.country.PhoneInputView;
import app.login.fragment.LoginBaseFragment;
import app.login.state.LoadingIndicator;
import app.login.state.LoginMainManager;
import app.login.verifytype.VerifyType;
import app.theme.UiStylesKt;
import unnamed.FacebookRegisterDialogClickListener;

/**
 * The Facebook member's phone screen (MemberLoginSubscriber: a Facebook member whose phone is not
 * verified, or a new one): the member enters a mobile number and confirms; it is sent with the
 * Facebook token (FacebookRegisterDialogClickListener) and the texted code is checked next.
 */
public class FacebookRegisterFragment extends LoginBaseFragment {
    public FacebookRegisterPresenter presenter;
    public PhoneInputPresenter phoneNumberInputPresenter;
    public PhoneInputView phoneInputView;
    public VerifyType verifyType;

    /**
     * The verify type is stored as its string value under "verifyType" and turned back with
     * VerifyType.from in onCreateView, which needs these arguments, so the screen is built through
     * this factory.
     */
    public static FacebookRegisterFragment newInstance(VerifyType verifyType) {
        FacebookRegisterFragment fragment = new FacebookRegisterFragment();
        Bundle args = new Bundle();
        args.putString("verifyType", verifyType.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the presenter's data, which exists only after onCreateView has run and is the same
     * object the country listener fills.
     */
    public static FacebookRegisterData getFormData(FacebookRegisterFragment fragment) {
        return fragment.presenter.data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.login_facebook_register_fragment, container, false);
        verifyType = VerifyType.from(getArguments().getString("verifyType"));
        // The data gets the token when the view is created; countryId and cellPhone stay 0 and
        // null until a country and number are selected.
        presenter = new FacebookRegisterPresenter(this, new FacebookRegisterData(LoginMainManager.getInstance().getFacebookToken()));
        // Passing the presenter's disposable holder lets onDestroyView clear the input presenter's
        // requests together with the screen's own.
        phoneNumberInputPresenter = new CountryPhoneInputPresenter(presenter.disposableHolder,
                new CountryProfileRepository(LoginMainManager.getInstance().getShopId()));
        phoneInputView = new CountryPhoneInputView((CountryPhoneInputPresenter) phoneNumberInputPresenter,
                root.findViewById(ViewIds.id_thirdparty_login_phone_number_input));
        phoneNumberInputPresenter.attachView(phoneInputView);
        phoneNumberInputPresenter.setOnCountrySelectedListener(new CountryPhoneInputPresenter.OnCountrySelectedListener() {
            @Override
            public void onCountryAndPhoneSelected(CountryProfile country, String cellPhone) {
                // Country and number are written before the dialog opens, so whichever dialog
                // button reads the data finds them.
                presenter.data.countryId = country.getId();
                presenter.data.cellPhone = cellPhone;
                UiStylesKt.showForgetPasswordDialog(getActivity(), "", getString(R.string.login_facebook_register_tip),
                        new FacebookRegisterDialogClickListener(0, FacebookRegisterFragment.this),
                        new FacebookRegisterDialogClickListener(1, FacebookRegisterFragment.this));
            }
        });
        root.findViewById(ViewIds.login_thirdparty_phoneverify_nextstep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneInputView.hideKeyboard();
                phoneNumberInputPresenter.checkPhoneNumber();
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the requests held for this screen once its view is gone.
        presenter.disposableHolder.disposables.clear();
    }

    /**
     * hideLoading and onCancel both only hide the shared LoadingIndicator's progress.
     */
    public void hideLoading() {
        LoadingIndicator.getInstance().hideProgress();
    }

    /** The member declined to send the number: the screen stays for another one. */
    public void onCancel() {
        LoadingIndicator.getInstance().hideProgress();
    }
}
