/*
 * Empty interface; LoginViewController holds its presenter under this type.
 */
package login.presenter;

public interface LoginPresenter {
}
