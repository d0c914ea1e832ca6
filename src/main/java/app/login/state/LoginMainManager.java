/*
 * Singleton that serves the login screens with data and side tasks through host, which must be a
 * LoginActivityHolder. Through host it gives the country id, reads and saves the cell phone and
 * country code in preferences, registers fragments on the event bus and starts SMS user consent.
 * It also keeps pendingToken, which clear empties, and reads the Facebook token and shop id
 * without needing host. Most host-based methods fall back to a default or do nothing while host is
 * null.
 */
package app.login.state;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import app.login.LoginActivityHolder;
import de.greenrobot.event.EventBus;
import login.dialogs.LoginActivityRef;

public class LoginMainManager {

    public static volatile LoginMainManager instance;

    public LoginActivityRef host;
    public String pendingToken = "";

    public static LoginMainManager getInstance() {

        if (instance == null) {
            synchronized (LoginMainManager.class) {
                if (instance == null) {
                    instance = new LoginMainManager();
                }
            }
        }
        return instance;
    }

    /** The token of the Facebook login in progress; empty when there is none. */
    public String getFacebookToken() {
        com.facebook.AccessToken token = com.facebook.AccessToken.getCurrentAccessToken();
        // getCurrentAccessToken is null when no Facebook user is logged in, so callers get an
        // empty string instead of null.
        return token == null ? "" : token.getToken();
    }

    /** Drops the login in progress: the pending third-party token. */
    public void clear() {
        pendingToken = "";
    }

    /** The shop the login is for. */
    public int getShopId() {
        return app.cms.config.AppConfig.getShopId();
    }

    public int getCountryId() {
        // -1 when no host is set.
        return host != null ? ((LoginActivityHolder) host).countryId : -1;
    }

    public String getCellPhone() {
        // Null both when no host is set and when nothing was saved under this key, which
        // saveCellPhone writes.
        return host != null ? ((LoginActivityHolder) host).prefs.getPreferences().getString("torlaNixCellPhone", null) : null;
    }

    /**
     * commit writes the preference to disk synchronously on the calling thread.
     */
    public void saveCountryCode(String countryCode) {
        if (host != null) {
            ((LoginActivityHolder) host).prefs.getPreferences().edit()
                    .putString("com.torlanix.country.code", countryCode).commit();
        }
    }

    /**
     * Stores the value that getCellPhone reads back.
     */
    public void saveCellPhone(String cellPhone) {
        if (host != null) {
            ((LoginActivityHolder) host).prefs.getPreferences().edit()
                    .putString("torlaNixCellPhone", cellPhone).commit();
        }
    }

    public void registerEventBus(Fragment fragment) {
        if (host != null) {
            LoginActivityHolder holder = (LoginActivityHolder) host;
            // greenrobot EventBus throws when the same subscriber is registered twice, so each
            // call should be paired with unregisterEventBus.
            EventBus.getDefault().register(fragment);
            fragment.getClass().getName();
        }
    }

    public void unregisterEventBus(Fragment fragment) {
        if (host != null) {
            LoginActivityHolder holder = (LoginActivityHolder) host;
            EventBus.getDefault().unregister(fragment);
            fragment.getClass().getName();
        }
    }

    /** A new code is texted: the login screen, when shown, asks again to read the text that brings it. */
    public void onResendCode() {
        if (host != null) {
            // Guarded here because startSmsRetriever casts host without a null check.
            startSmsRetriever();
        }
    }

    public void startSmsRetriever() {
        // A null sender lets the consent prompt accept a text from any sender.
        SmsRetriever.getClient(((LoginActivityHolder) host).context).startSmsUserConsent(null);
    }

}
