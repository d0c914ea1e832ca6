package login.dialogs;

/**
 * The login screen the login managers are attached to (LoginMainManager.host).
 */
public interface LoginActivityRef {
}
