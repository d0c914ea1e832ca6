/*
 * Marker interface with no members, implemented by LoginParams.
 */
package app.login.params;

public interface LoginParamsProvider {
}
