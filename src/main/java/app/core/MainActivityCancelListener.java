/*
 * Finishes the given MainActivity when a dialog is cancelled, which only happens if the dialog was
 * made cancelable.
 */
package app.core;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class MainActivityCancelListener implements DialogInterface.OnCancelListener {

    public final MainActivity activity;

    public MainActivityCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
