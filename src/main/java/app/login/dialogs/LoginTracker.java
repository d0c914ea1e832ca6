package app.login.dialogs;

/**
 * Times a login attempt for the login analytics (LoginAnalytics.tracker).
 */
public interface LoginTracker {
}
