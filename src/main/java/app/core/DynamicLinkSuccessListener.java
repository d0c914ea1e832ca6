/*
 * Handles a finished pending dynamic link lookup on the welcome screen. It records how long the
 * lookup took, marks the link step ready and, when a link came back, stores it as the pending URI.
 * It then calls navigateWhenReady on the activity.
 */
package app.core;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.torlanix.WelcomePageActivity;

public class DynamicLinkSuccessListener implements OnSuccessListener<Object> {
    public final WelcomePageActivity activity;

    public DynamicLinkSuccessListener(final WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object o) {
        // Get deep link from result
        // (may be null if no link is found)
        final PendingDynamicLinkData data = (PendingDynamicLinkData) o;

        // Measured from the activity's startTime: with startTime 1000 and now 1450, 450 ms is
        // reported under "fdl".
        this.activity.dynamicLinkElapsed = System.currentTimeMillis() - this.activity.startTime;
        this.activity.trackTiming("fdl", this.activity.dynamicLinkElapsed);

        // Set before the null check, so a lookup that finds no link still counts as finished.
        this.activity.fdlReady = true;

        if (data != null && data.getLink() != null) {
            this.activity.fromFdl = true;
            this.activity.pendingUri = data.getLink();
        }

        this.activity.navigateWhenReady();
    }
}
