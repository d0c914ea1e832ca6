package app.core.module.login.facebook;

import app.rx.DisposableHolder;

/**
 * The Facebook member's phone screen, its registration and its requests (disposed with the screen).
 */
public class FacebookRegisterPresenter {
    public final FacebookRegisterFragment view;
    public final DisposableHolder disposableHolder = new DisposableHolder();
    public final FacebookRegisterData data;

    public FacebookRegisterPresenter(FacebookRegisterFragment view, FacebookRegisterData data) {
        this.view = view;
        this.data = data;
    }
}
