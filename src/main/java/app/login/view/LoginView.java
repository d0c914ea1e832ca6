/*
 * View contract the login observers use; hideProgress comes from ProgressView.
 */
package app.login.view;

import login.contract.ProgressView;

public interface LoginView extends ProgressView {
}
