/*
 * Dialog button handler that closes the dialog and then returns to a new login/register fragment
 * through PasswordSettingFragment.openLoginFragment.
 */
package app.login.fragment;

import android.content.DialogInterface;

public class RetryDialogClickListener implements DialogInterface.OnClickListener {

    public final PasswordSettingFragment passwordFragment;

    public RetryDialogClickListener(PasswordSettingFragment passwordFragment) {
        this.passwordFragment = passwordFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        PasswordSettingFragment.openLoginFragment(passwordFragment);
    }
}
