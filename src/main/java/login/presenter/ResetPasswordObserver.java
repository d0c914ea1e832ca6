/*
 * Handles the reply to a password-reset request and carries the cell phone, country id and
 * password it was built with on to the checksum screen. Progress is hidden on every outcome: each
 * reply, completion and error. API3001 and API3154 open the reset checksum screen, differing in
 * one flag; API3159 shows the server message. A null reply, API3152 and unlisted codes change
 * nothing else.
 */
package login.presenter;

import com.torlanix.data.model.login.LoginReturnCode;

import app.login2.LoginChecksumFragment;
import app.login.verifytype.VerifyType;
import app.rx.ErrorLoggingSubscriber;
import util.StringUtils;

public class ResetPasswordObserver extends ErrorLoggingSubscriber<LoginReturnCode> {

    public final LoginPresenterImpl presenter;
    public final String cellPhone;
    public final int countryId;
    public final String password;

    public ResetPasswordObserver(LoginPresenterImpl presenter, String cellPhone, int countryId, String password) {
        this.presenter = presenter;
        this.cellPhone = cellPhone;
        this.countryId = countryId;
        this.password = password;
    }

    @Override
    public void onComplete() {
        // Hides progress even when no reply arrived before completion.
        this.presenter.loadingIndicator.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        StringUtils.logException(e);

        this.presenter.loadingIndicator.hideProgress();
    }

    @Override
    public void onNext(LoginReturnCode loginReturnCode) {

        this.presenter.loadingIndicator.hideProgress();

        if (loginReturnCode == null) {
            // A null reply still has progress hidden first.
            return;
        }

        if ("API3001".equals(loginReturnCode.ReturnCode)) {
            // API3001 passes false as the sixth argument and API3154 passes true; all other
            // arguments are the same.
            this.presenter.contentHost.showFragment(LoginChecksumFragment.newOpenFlowInstance(cellPhone, countryId, password,
                    VerifyType.ResetPassword, true, false, "", true));
        } else if ("API3152".equals(loginReturnCode.ReturnCode)) {
            // This return code needs no handling here
        } else if ("API3154".equals(loginReturnCode.ReturnCode)) {
            this.presenter.contentHost.showFragment(LoginChecksumFragment.newOpenFlowInstance(cellPhone, countryId, password,
                    VerifyType.ResetPassword, true, true, "", true));
        } else if ("API3159".equals(loginReturnCode.ReturnCode)) {

            this.presenter.loadingIndicator.hideProgress();

            ((LoginViewController) this.presenter.navigator).showMessage(loginReturnCode.Message);
        }
    }
}
