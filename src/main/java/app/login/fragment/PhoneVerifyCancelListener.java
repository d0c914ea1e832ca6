/*
 * Cancel button of the phone-number confirm dialog. It hides the global loading indicator and
 * dismisses the dialog, leaving the user on the phone verification page.
 */
package app.login.fragment;

import android.content.DialogInterface;

import app.login.state.LoadingIndicator;

public class PhoneVerifyCancelListener implements DialogInterface.OnClickListener {

    public final PhoneVerifyFragment fragment;

    public PhoneVerifyCancelListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingIndicator.getInstance().hideProgress();
        dialog.dismiss();
    }
}
