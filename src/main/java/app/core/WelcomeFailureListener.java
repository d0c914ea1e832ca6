/*
 * When the dynamic link lookup fails, still marks the link step ready and calls navigateWhenReady,
 * so a failed lookup does not block startup. No link is stored and no timing is recorded.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.torlanix.WelcomePageActivity;

public class WelcomeFailureListener implements OnFailureListener {
    public final WelcomePageActivity activity;

    public WelcomeFailureListener(final WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull final Exception e) {
        this.activity.fdlReady = true;
        this.activity.navigateWhenReady();
    }
}
