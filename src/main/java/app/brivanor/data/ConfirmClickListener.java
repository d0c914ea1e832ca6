/*
 * Dialog button handler that opens the web fragment on the holder's fragment's activity, but only
 * when that fragment's brivaNorData2 already has a VIP member root.
 */
package app.brivanor.data;

import android.content.DialogInterface;

import app.ui.radio.Navigator;

/**
 * click listener for confirm dialog button.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final BrivaNorFragment.DialogHolder dialogHolder;

    public ConfirmClickListener(BrivaNorFragment.DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.dialogHolder.brivaNorFragment.brivaNorData2.vipMemberDataRoot != null) {
            Navigator.openWebFragment(this.dialogHolder.brivaNorFragment.getActivity());
        }
    }
}
