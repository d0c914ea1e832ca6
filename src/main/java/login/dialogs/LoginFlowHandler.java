package login.dialogs;

import app.cms.config.LoginType;

/**
 * The member's login state as the login flow asks it (LoginFlowManager.loginService).
 */
public interface LoginFlowHandler {
    boolean isLogin();

    boolean isAccountBound();

    void logout(LoginType type);
}
