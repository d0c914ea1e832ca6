/*
 * Dismisses the dialog whose button was pressed, then asks the password fragment to show a new
 * LoginRegisterFragment in its place.
 */
package app.login.password;

import android.content.DialogInterface;

import app.login.fragment.LoginRegisterFragment;

public class BackClickListener implements DialogInterface.OnClickListener {
    public final LoginPasswordFragment fragment;

    public BackClickListener(LoginPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the fragment is swapped, so it is not left on screen over
        // the new fragment.
        dialog.dismiss();
        fragment.showFragment(LoginRegisterFragment.newInstance());
    }
}
