package app.brivanor.data;

import android.content.DialogInterface;

/**
 * The OK of the member zone's "system busy" dialog; it only closes the dialog.
 */
public class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    public ErrorDialogClickListener(BrivaNorFragment brivaNorFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
