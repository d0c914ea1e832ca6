/*
 * Dialog button handler that closes the dialog it is attached to and does nothing else, whichever
 * button was pressed.
 */
package app.login.fragment;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(PasswordSettingFragment passwordFragment) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
