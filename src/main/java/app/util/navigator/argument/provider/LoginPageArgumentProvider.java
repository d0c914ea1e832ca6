package app.util.navigator.argument.provider;

import android.os.Bundle;

/**
 * The login page's arguments: the page, scheme or address the login was asked for, and the shop account sign-in's token.
 */
public class LoginPageArgumentProvider {
    public final Bundle bundle;

    public LoginPageArgumentProvider(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getRedirectUrl() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RedirectUrl");
    }

    public String getAuthToken() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.AuthToken");
    }
}
