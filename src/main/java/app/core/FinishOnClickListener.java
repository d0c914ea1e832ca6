/*
 * Finishes the main activity on any button press of the dialog it is attached to; the which
 * argument is ignored, so every button acts alike.
 */
package app.core;

import android.content.DialogInterface;

import com.torlanix.MainActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;

  public FinishOnClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.finish();
  }
}
