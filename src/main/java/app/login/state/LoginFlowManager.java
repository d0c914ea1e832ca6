/*
 * Singleton holding the current login's state. It asks loginService, when set, whether the user is
 * logged in or bound, and can log out the third-party session. It also keeps loginType, which the
 * type checks compare and reset clears. Without loginService the queries answer false and logout
 * does nothing.
 */
package app.login.state;

import login.dialogs.LoginFlowHandler;
import app.cms.config.LoginType;

public class LoginFlowManager {

    public static volatile LoginFlowManager instance;

    public LoginFlowHandler loginService;

    public static LoginFlowManager getInstance() {

        if (instance == null) {
            synchronized (LoginFlowManager.class) {
                if (instance == null) {
                    instance = new LoginFlowManager();
                }
            }
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return loginService != null && loginService.isLogin();
    }

    public boolean isAccountBound() {
        return loginService != null && loginService.isAccountBound();
    }

    public void logoutThirdParty() {
        if (loginService != null) {
            loginService.logout(LoginType.ThirdParty);
        }
    }

    /** The kind of login running now: a phone, Facebook or shop account (third-party) login. */
    public LoginType loginType;

    public boolean isFacebookLogin() {
        // Both type checks answer false after reset, because loginType is then null.
        return loginType == LoginType.Facebook;
    }

    public boolean isThirdPartyLogin() {
        return loginType == LoginType.ThirdParty;
    }

    public void setThirdPartyLogin() {
        loginType = LoginType.ThirdParty;
    }

    public void reset() {
        loginType = null;
    }
}
