/*
 * Dialog button handler that closes the dialog, then opens the third-party login screen through
 * the host activity's router, passing the presenter's stored phone number.
 */
package login.presenter;

import android.content.DialogInterface;

import com.torlanix.module.login.LoginMainActivity;

import app.login.LoginActivityHolder;
import login.dialogs.LoginActivityRef;
import app.login.state.LoginMainManager;

public class RedirectClickListener implements DialogInterface.OnClickListener {
    public final LoginViewController view;

    public RedirectClickListener(LoginViewController loginViewController) {
        this.view = loginViewController;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        d.dismiss();
        LoginPresenterImpl presenter = (LoginPresenterImpl) view.presenter;
        LoginMainManager manager = LoginMainManager.getInstance();
        String phoneNumber = presenter.phoneNumber;
        LoginActivityRef activityRef = manager.host;
        // With no host activity on the manager, the dialog just closes.
        if (activityRef != null) {
            LoginMainActivity mainActivity = ((LoginActivityHolder) activityRef).activity;
            mainActivity.router.openThirdPartyLogin(mainActivity, phoneNumber);
        }
    }
}
