/*
 * Implements LoginPresenter for a LoginPresenterImpl; it holds the presenter and adds no methods
 * of its own.
 */
package login.presenter;

import app.facebook.LoginPresenter;

public class LoginPresenterListener implements LoginPresenter {

    public final LoginPresenterImpl presenter;

    public LoginPresenterListener(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
