package app.login;

import app.login.dialogs.LoginTracker;

/**
 * The start and stop times, in milliseconds, of the login attempt being timed.
 */
public class LoginTrackerImpl implements LoginTracker {
    public long startTime;
    public long stopTime;
}
