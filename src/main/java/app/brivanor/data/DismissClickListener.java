/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the DialogHolder
 * argument is accepted but not kept.
 */
package app.brivanor.data;

import android.content.DialogInterface;

/**
 * click listener for dismiss dialog button.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(BrivaNorFragment.DialogHolder dialogHolder) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
