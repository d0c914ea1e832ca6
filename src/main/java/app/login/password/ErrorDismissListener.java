/*
 * Dismisses the error dialog whose button was pressed; LoginPasswordFragment.showErrorDialog uses
 * it as the positive action.
 */
package app.login.password;

import android.content.DialogInterface;

public class ErrorDismissListener implements DialogInterface.OnClickListener {
    public ErrorDismissListener(LoginPasswordFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
