/*
 * Dismisses the dialog whose button was pressed; it is the negative action of the forgot-password
 * confirmation.
 */
package app.login.password;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(LoginPasswordFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
