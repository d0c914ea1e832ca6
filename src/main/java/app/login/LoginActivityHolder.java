package app.login;

import android.content.Context;

import com.torlanix.module.login.LoginMainActivity;

import app.login.prefs.LoginPrefs;
import login.dialogs.LoginActivityRef;

/**
 * The running login screen as the login managers see it: the activity, its login preferences and
 * the country profile of the login (-1 while none is chosen).
 */
public class LoginActivityHolder implements LoginActivityRef {
    public final LoginMainActivity activity;
    public final Context context;
    public final LoginPrefs prefs;
    public final AppComponent appComponent;
    public int countryId = -1;

    public LoginActivityHolder(LoginMainActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.prefs = new LoginPrefs(context);
        this.appComponent = new AppComponent(activity);
    }
}
