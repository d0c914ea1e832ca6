package app.login;

import com.torlanix.module.login.LoginMainActivity;

import app.facebook.FacebookManager;
import login.dialogs.LoginEventListener;

/**
 * The login screen's parts that the login flow switches screens on (LoginEventManager.host).
 */
public class AppComponent implements LoginEventListener {
    public final LoginMainActivity activity;
    public final FacebookManager facebookManager = FacebookManager.getInstance();

    public AppComponent(LoginMainActivity activity) {
        this.activity = activity;
    }
}
