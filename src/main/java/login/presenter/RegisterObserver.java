/*
 * Handles the server's reply to a registration request for a cell phone, country id and password.
 * It hides progress, then, by return code, opens the registration checksum screen with those same
 * three values, shows an error on the country picker, or shows the server message. Other codes
 * change nothing else.
 */
package login.presenter;

import com.torlanix.data.model.login.LoginReturnCode;

import app.login2.LoginChecksumFragment;
import app.login.verifytype.VerifyType;
import app.brivanor.data.BrivaNorStore;
import app.rx.ErrorLoggingSubscriber;

public class RegisterObserver extends ErrorLoggingSubscriber<LoginReturnCode> {

    public final LoginPresenterImpl presenter;
    public final String cellPhone;
    public final int countryId;
    public final String password;

    public RegisterObserver(LoginPresenterImpl presenter, String cellPhone, int countryId, String password) {
        this.presenter = presenter;
        this.cellPhone = cellPhone;
        this.countryId = countryId;
        this.password = password;
    }

    @Override
    public void onNext(LoginReturnCode loginReturnCode) {

        this.presenter.loadingIndicator.hideProgress();

        if ("API3031".equals(loginReturnCode.ReturnCode)) {
            // API3031 and API3034 both open the registration checksum screen, differing only in
            // the sixth argument, false here and true for API3034; only API3031 sets register
            // mode.
            BrivaNorStore.isRegisterMode = true;
            this.presenter.contentHost.showFragment(LoginChecksumFragment.newInstance(cellPhone, countryId, password,
                    VerifyType.Register, false, false, ""));

        } else if ("API3032".equals(loginReturnCode.ReturnCode)) {
            // API3032 shows the message on the country picker rather than as a general message.
            this.presenter.countryPicker.showError(loginReturnCode.Message);

        } else if ("API3033".equals(loginReturnCode.ReturnCode)) {
            ((LoginViewController) this.presenter.navigator).showMessage(loginReturnCode.Message);

        } else if ("API3034".equals(loginReturnCode.ReturnCode)) {
            this.presenter.contentHost.showFragment(LoginChecksumFragment.newInstance(cellPhone, countryId, password,
                    VerifyType.Register, false, true, ""));
        } else if ("API3039".equals(loginReturnCode.ReturnCode)) {
            ((LoginViewController) this.presenter.navigator).showMessage(loginReturnCode.Message);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.loadingIndicator.hideProgress();
        super.onError(e);
    }
}
