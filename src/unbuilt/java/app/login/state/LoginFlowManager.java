package app.login.state;

import app.login.LoginFlowHandlerImpl;
import login.dialogs.LoginFlowHandler;
import app.cms.config.LoginType;

/**
 * Lazily created singleton. Both checks return false and logout does nothing until loginService is
 * set.
 */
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
        return loginService != null && ((LoginFlowHandlerImpl) loginService).app.loginManager.isLogin();
    }

    public boolean isAccountBound() {
        return loginService != null && ((LoginFlowHandlerImpl) loginService).app.loginManager.isAccountBound();
    }

    public void logoutThirdParty() {
        if (loginService != null) {
            ((LoginFlowHandlerImpl) loginService).app.loginManager.logout(LoginType.ThirdParty);
        }
    }

}
