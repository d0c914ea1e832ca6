/*
 * Kinds of login flow; the observers here pass one to AfterLoginHelper.afterLogin.
 */
package app.login.action;

public enum LoginAction {
    TorlaNixLogin,
    TorlaNixRegist,
    FacebookLogin,
    FacebookRegist,
    ThirdParty,
    TorlaNixReset,
}
