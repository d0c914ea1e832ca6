/*
 * Dialog button handler for the welcome screen that hides the activity's offline view content on
 * click. INVISIBLE keeps the view's layout space, and when no offline view exists the click does
 * nothing.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import com.torlanix.WelcomePageActivity;
import com.torlanix.main.WelcomeOfflineView;

public class OfflineViewDismissListener implements DialogInterface.OnClickListener {
    public final WelcomePageActivity activity;

    public OfflineViewDismissListener(final WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        WelcomeOfflineView offlineView = this.activity.offlineView;
        if (offlineView != null) {
            offlineView.contentView.setVisibility(View.INVISIBLE);
        }
    }
}
