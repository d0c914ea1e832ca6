package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlanix.MainActivity;

import app.cms.config.AppConfig;
import app.util.RetryAction;

public class MainDialogClickListener implements DialogInterface.OnClickListener {

  public final MainActivity activity;
  public final RetryAction retryAction;

  public MainDialogClickListener(MainActivity activity, RetryAction retryAction) {
    this.activity = activity;
    this.retryAction = retryAction;
  }



  @Override
  public void onClick(DialogInterface dialog, int which) {
    // getValue() must return a Boolean here; a null value fails on unboxing.
    if ((Boolean) AppConfig.playStoreApkEnable.getValue()) {
      retryAction.retry();
    } else {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
      activity.startActivity(intent);
    }
  }
}
