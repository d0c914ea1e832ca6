/*
 * Click handler for a login dialog. Whichever button is pressed, it pauses third-party
 * authorization on the login activity, passing the id from AdIdProvider. It reaches the activity
 * through the presenter's LoginEventManager host, which must be an AppComponent, and does nothing
 * when no host is set.
 */
package login.presenter;

import android.content.DialogInterface;

import com.torlanix.module.login.LoginMainActivity;

import app.ui.net.AdIdProvider;
import app.login.AppComponent;
import login.dialogs.LoginEventListener;
import app.login.state.LoginEventManager;

public class LoginDialogClickListener implements DialogInterface.OnClickListener {

    public final LoginPresenterImpl presenter;
    public LoginDialogClickListener(LoginPresenterImpl presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LoginEventManager loginSettings = this.presenter.loginSettings;
        AdIdProvider.getId();
        LoginEventListener host = loginSettings.host;
        if (host != null) {
            LoginMainActivity activity = ((AppComponent) host).activity;
            activity.loginHandler.pauseThirdPartyAuthorization(activity, AdIdProvider.getId());
        }
    }
}
