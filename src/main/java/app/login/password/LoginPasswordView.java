/*
 * Adds nothing beyond ProgressView; LoginPasswordFragment implements it.
 */
package app.login.password;

import login.contract.ProgressView;

public interface LoginPasswordView extends ProgressView {
}
