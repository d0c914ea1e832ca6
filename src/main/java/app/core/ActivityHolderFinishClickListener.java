/*
 * For any dialog button, finishes the activity the ActivityHolder holds when the click happens, so
 * a reference swapped later is the one finished.
 */
package app.core;

import android.content.DialogInterface;

public class ActivityHolderFinishClickListener implements DialogInterface.OnClickListener {

    public final ActivityHolder holder;

    public ActivityHolderFinishClickListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.finish();
    }
}
