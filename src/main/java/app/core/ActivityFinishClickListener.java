/*
 * Dialog click listener that finishes whatever activity the shared ActivityHolder holds at click
 * time, for any button pressed.
 */
package app.core;

import android.content.DialogInterface;

public class ActivityFinishClickListener implements DialogInterface.OnClickListener {

    public final ActivityHolder holder;

    public ActivityFinishClickListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.finish();
    }

}
