package app.login;

import app.brivanor.BrivaNorPreferences;
import app.cms.config.AppConfig;
import app.core.ShopApp;
import app.facebook.FacebookManager;
import app.login.params.LoginParams;
import app.login.params.LoginParamsProvider;

/**
 * The login module's start parameters: the shop (requestCode), the app version (title, sent as appVer),
 * the Facebook session and what keeps the member's VIP data after a login (tracker).
 */
public final class AppEnvironment {
    private static AppEnvironment instance;

    public final LoginParamsProvider loginParams;

    private AppEnvironment(LoginParamsProvider loginParams) {
        this.loginParams = loginParams;
    }

    public static synchronized AppEnvironment getInstance() {
        if (instance == null) {
            instance = new AppEnvironment(LoginParams.builder()
                    .requestCode(AppConfig.getShopId())
                    .title(AppConfig.getAppVersion())
                    .store(FacebookManager.getInstance())
                    .tracker(new BrivaNorPreferences(ShopApp.context))
                    .build());
        }
        return instance;
    }
}
