package app.login;

import login.contract.ViewHandle;

/**
 * Lazily created singleton holding the running login screen's action bar (set by
 * LoginMainActivity, null while no login screen runs).
 */
public class LoginViewHolder {

    public static volatile LoginViewHolder instance;

    public ViewHandle viewHandle;

    public static LoginViewHolder getInstance() {
        if (instance == null) {
            synchronized (LoginViewHolder.class) {
                if (instance == null) {
                    instance = new LoginViewHolder();
                }
            }
        }
        return instance;
    }
}
