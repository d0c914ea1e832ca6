package app.core;

import android.content.DialogInterface;

/**
 * Closes the welcome page once the member has read that the shop's service is offline.
 */
public class OfflineMessageClickListener implements DialogInterface.OnClickListener {
    public final RedirectHelper helper;

    public OfflineMessageClickListener(RedirectHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.context.finish();
    }
}
