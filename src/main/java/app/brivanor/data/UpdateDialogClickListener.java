package app.brivanor.data;

import android.content.Context;
import android.content.DialogInterface;

import util.StringUtils;

/**
 * Opens the app's page in the store, for a gift this version of the app cannot show.
 */
public class UpdateDialogClickListener implements DialogInterface.OnClickListener {

    public final BrivaNorFragment.DialogHolder dialogHolder;

    public UpdateDialogClickListener(BrivaNorFragment.DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = this.dialogHolder.brivaNorFragment.getActivity();
        StringUtils.openStore(context, context.getPackageName());
    }
}
