/*
 * Click listener for the dialog that shows the API3209 server message during own-shop login. It is
 * built with the subscriber that raised the dialog.
 */
package app.login.fragment;

import android.content.DialogInterface;

import app.rx.ErrorLoggingSubscriber;

public class ThirdPartyErrorDialogListener implements DialogInterface.OnClickListener {

    public ThirdPartyErrorDialogListener(ErrorLoggingSubscriber subscriber) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
