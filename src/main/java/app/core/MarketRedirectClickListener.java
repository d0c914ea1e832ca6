/*
 * On a dialog click, either runs the ConfirmAction or sends the user to the app's store listing,
 * depending on AppConfig.confirmEnabled. The listing URI is built from the activity's own package
 * name.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;

import app.cms.config.AppConfig;
import app.util.ConfirmAction;

public class MarketRedirectClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final ConfirmAction confirmAction;

    public MarketRedirectClickListener(
            MainActivity activity, ConfirmAction confirmAction) {
        this.activity = activity;
        this.confirmAction = confirmAction;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag value is cast and unboxed, so a null or non-Boolean value throws here instead
        // of picking a branch.
        if ((Boolean) AppConfig.confirmEnabled.getValue()) {
            confirmAction.confirm();
        } else {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent entityMarket = new Intent(Intent.ACTION_VIEW);
            entityMarket.setData(uri);
            activity.startActivity(entityMarket);
            // The activity finishes right after the store intent starts, so leaving the store does
            // not come back to this screen.
            activity.finish();
        }
    }
}
