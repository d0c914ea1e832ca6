/*
 * Click listener for the OK button of the own-shop account/password error alert; it is built with
 * the subscriber that shows the alert.
 */
package app.login.fragment;

import android.content.DialogInterface;

import app.rx.ErrorLoggingSubscriber;

public class AccountErrorDialogListener implements DialogInterface.OnClickListener {

    public AccountErrorDialogListener(ErrorLoggingSubscriber subscriber) {
    }

    @Override
    public void onClick(DialogInterface ddialog, int which) {

    }

}
