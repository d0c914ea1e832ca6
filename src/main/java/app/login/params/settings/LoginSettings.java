/*
 * Empty settings type; LoginParams only holds a reference to it.
 */
package app.login.params.settings;

public class LoginSettings {
}
