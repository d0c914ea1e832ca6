/*
 * Finishes the main activity whenever the dialog it is attached to is cancelled, such as by a back
 * press or an outside touch.
 */
package app.core;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class FinishOnCancelListener implements DialogInterface.OnCancelListener {
  public final MainActivity activity;

  public FinishOnCancelListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    activity.finish();
  }
}
