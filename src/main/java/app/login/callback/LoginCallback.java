/*
 * Marker interface with no members, which LoginContext implements as a login callback.
 */
package app.login.callback;

public interface LoginCallback {
}
