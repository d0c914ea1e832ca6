package app.core.module.login.facebook;

import com.torlanix.data.model.login.LoginReturnCode;

import app.login.fragment.LoginRegisterFragment;
import app.login2.LoginChecksumFragment;
import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;

/**
 * The answer to a Facebook member's register request. Its codes (API311x) take the actions that
 * the third-party request's API321x take (PhoneRegisterDialogListener), as the checksum screen's
 * Facebook and third-party tables map the same suffixes to the same actions: the code is texted
 * (the checksum screen; API3114 past the day's limit), the number is refused (shown on the input),
 * the member goes back to the login screen, or a message is shown.
 */
public class FacebookRegisterSubscriber extends ErrorLoggingSubscriber<LoginReturnCode> {
    public final FacebookRegisterPresenter presenter;

    public FacebookRegisterSubscriber(FacebookRegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LoginReturnCode r) {
        FacebookRegisterFragment view = presenter.view;
        FacebookRegisterData data = presenter.data;
        String countryCode = view.phoneNumberInputPresenter.getCountryCode();
        if ("API3111".equals(r.ReturnCode) || "API3114".equals(r.ReturnCode)) {
            view.showFragment(LoginChecksumFragment.newInstance(countryCode, data.countryId, data.cellPhone,
                    view.verifyType, false, "API3114".equals(r.ReturnCode), data.token));
        } else if ("API3112".equals(r.ReturnCode)) {
            view.phoneNumberInputPresenter.showError(r.Message);
        } else if ("API3113".equals(r.ReturnCode)) {
            view.showFragment(LoginRegisterFragment.newInstance());
        } else if ("API3119".equals(r.ReturnCode)) {
            UiStylesKt.showSimpleDialog(view.getActivity(), r.Message, null);
        }
    }
}
