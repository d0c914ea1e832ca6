/*
 * Immutable parameter set for the login module. It is built through Lombok's generated builder and
 * read through generated getters, and applyTo copies part of it onto a LoginRegisterFragment.
 */
package app.login.params;

import android.content.Context;

import app.bridge.ModuleStarter;
import app.bridge.component.ComponentConfig;
import app.callback.FragmentFilter;
import app.callback.PageNavigator;
import app.callback.ValueSource;
import app.callback.VipMemberCallback;
import app.facebook.FacebookManager;
import app.login.fragment.LoginRegisterFragment;
import app.login.params.settings.LoginSettings;
import lombok.Builder;
import lombok.Getter;

/**
 * Any field not given to the builder is null, including the boxed enabled, limit and requestCode.
 */
@Getter
@Builder
public final class LoginParams implements LoginParamsProvider {

    public final LoginSettings settings;
    public final VipMemberCallback tracker;
    public final ValueSource options;
    public final ModuleStarter loader;
    public final FragmentFilter handler;
    public final PageNavigator session;
    public final Context context;
    public final Boolean enabled;
    public final Integer limit;

    public final Integer requestCode;
    public final FacebookManager store;
    public final String title;
    public final ComponentConfig listener;

    /**
     * Copies requestCode to countryProfileId, title to countryCode, options to loginDataSource and
     * store to socialLoginTracker. No other field is passed on.
     */
    public void applyTo(
            LoginRegisterFragment config
    ) {
        config.countryProfileId = requestCode;
        config.countryCode = title;
        config.loginDataSource = options;
        config.socialLoginTracker = store;
    }
}
