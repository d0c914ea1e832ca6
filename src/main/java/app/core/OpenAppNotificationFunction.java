/*
 * Maps the app-state response in the welcome flow to its next step. When the status is "online" it
 * registers the push token and emits whether a session is enabled. Any other status shows the
 * server's offline message in a blocking dialog and completes without emitting, which ends that
 * flow.
 */
package app.core;

import android.app.AlertDialog;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torlanix.R;
import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.openapp.AppNotificationData;

import util.StringUtils;
import app.ui.radio.Navigator;
import app.util.Logger;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class OpenAppNotificationFunction implements Function<AppNotificationData, Flowable<Boolean>> {

  public final WelcomePageActivity activity;

  public OpenAppNotificationFunction(WelcomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public Flowable apply(@NonNull AppNotificationData notificationData) throws Exception {
    activity.appStateElapsed = System.currentTimeMillis() - activity.startTime;
    activity.trackTiming("and", activity.appStateElapsed);

    if (notificationData.Status.equals("online")) {
      // A missing uauth cookie marks a first launch, which registers the push token with flag 0
      // instead of 1.
      boolean isFirstLaunch = !Navigator.hasUauthCookie(activity);

      final String token;
      if (isFirstLaunch) {

        if (StringUtils.isPlayServicesAvailable(ShopApp.context)) {
          token = FirebaseInstanceId.getInstance().getToken();
          WelcomePageActivity.callRegisterPushToken(activity, token, 0);
        } else {
          StringUtils.showPlayServicesDialog(activity);
          Logger.getInstance().recordException(new Exception("google play service too old"));
        }
      } else {
        if (StringUtils.isPlayServicesAvailable(ShopApp.context)) {
          token = FirebaseInstanceId.getInstance().getToken();
          WelcomePageActivity.callRegisterPushToken(activity, token, 1);
        } else {
          StringUtils.showPlayServicesDialog(activity);
          Logger.getInstance().recordException(new Exception("google play service too old"));
        }
      }

      return Flowable.just(ShopApp.instance.getSessionManager().isEnabled());

    } else {

      RedirectHelper helper = activity.redirectHelper;
      String offlineMessage = notificationData.OfflineMessage;
      new AlertDialog.Builder(helper.context)
          .setMessage(offlineMessage)
          .setPositiveButton(R.string.ok, new OfflineMessageClickListener(helper))
          .setTitle(R.string.notice)
          .setCancelable(false)
          .show();
      // An empty Flowable completes with no item, so downstream steps never receive a session
      // value.
      return Flowable.empty();
    }
  }
}
