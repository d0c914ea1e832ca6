/*
 * Empty interface, implemented by LoginViewController and held by the presenter as its navigator.
 */
package login.presenter;

public interface LoginNavigator {
}
