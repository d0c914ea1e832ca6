package app.ui.radio;

import android.content.Context;

import app.cms.config.AppConfig;

/**
 * The User-Agent header of the app's API requests: the system's HTTP agent followed by the app's
 * package and version. ShopApp builds it once and keeps it in userAgent.
 */
public final class UserAgentHolder {

    public static String userAgent;

    private UserAgentHolder() {
    }

    public static String createUserAgent(Context context) {
        return (System.getProperty("http.agent", "") + " " + context.getPackageName() + "/"
                + AppConfig.INSTANCE.getAppVersion()).trim();
    }
}
