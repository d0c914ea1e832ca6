/*
 * Builds, without showing, a non-cancellable alert with the offline network message and a single
 * OK button wired to the caller's listener; the caller shows it through the dialog field.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torlanix.R;

public class OfflineDialog {

  public AlertDialog dialog;

  public OfflineDialog(Context context, DialogInterface.OnClickListener listener) {
    dialog = new AlertDialog.Builder(context)
        .setMessage(context.getString(R.string.offline_network_disable_msg))
        .setCancelable(false)
        .setPositiveButton(context.getString(R.string.ok), listener)
        .create();
  }


}
