/*
 * Mutable box around an Activity, so several listeners can share and later read one reference.
 */
package app.core;

import android.app.Activity;

public class ActivityHolder {

    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
