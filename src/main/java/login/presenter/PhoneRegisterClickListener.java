/*
 * Dialog button handler that closes the dialog, then opens the password screen for the phone,
 * country id and country code now held by the presenter's country picker.
 */
package login.presenter;

import android.content.DialogInterface;

import app.login.password.LoginPasswordFragment;

public class PhoneRegisterClickListener implements DialogInterface.OnClickListener {
    public final LoginViewController view;

    public PhoneRegisterClickListener(LoginViewController loginViewController) {
        this.view = loginViewController;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();

        LoginPresenterImpl presenter = (LoginPresenterImpl) view.presenter;
        String cellPhone = presenter.countryPicker.getCellPhone();
        int countryId = presenter.countryPicker.getSelectedCountryId();
        String countryCode = presenter.countryPicker.getCountryCode();
        // The arguments go in code, id, phone order.
        presenter.contentHost.showFragment(LoginPasswordFragment.newInstance(countryCode, countryId, cellPhone));
    }
}
