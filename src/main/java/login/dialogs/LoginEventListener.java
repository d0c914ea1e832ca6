package login.dialogs;

/**
 * Receives the login flow's screen changes (LoginEventManager.host).
 */
public interface LoginEventListener {
}
