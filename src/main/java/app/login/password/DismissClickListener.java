/*
 * Dismisses the dialog whose button was pressed and does nothing else when its onClick runs.
 */
package app.login.password;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(LoginPasswordFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
