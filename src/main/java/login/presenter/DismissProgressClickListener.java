/*
 * Dialog button handler that hides the presenter's loading indicator and then closes the clicked
 * dialog.
 */
package login.presenter;

import android.content.DialogInterface;

public class DismissProgressClickListener implements DialogInterface.OnClickListener {
    public final LoginViewController view;

    public DismissProgressClickListener(LoginViewController loginViewController) {
        this.view = loginViewController;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        ((LoginPresenterImpl) view.presenter).loadingIndicator.hideProgress();
        d.dismiss();
    }
}
