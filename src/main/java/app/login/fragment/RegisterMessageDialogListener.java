/*
 * Click listener for the simple dialog that shows the API3219 register message. It is built with
 * the subscriber that raised the dialog.
 */
package app.login.fragment;

import android.content.DialogInterface;

import app.rx.ErrorLoggingSubscriber;

public class RegisterMessageDialogListener implements DialogInterface.OnClickListener {

    public RegisterMessageDialogListener(ErrorLoggingSubscriber subscriber) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
