/*
 * Pairs a ValueHolder with an Activity in two public, mutable fields set at construction.
 */
package app.holder;

import android.app.Activity;

public class ActivityHolder {
    public ValueHolder holder;
    public Activity activity;

    public ActivityHolder(ValueHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }
}
