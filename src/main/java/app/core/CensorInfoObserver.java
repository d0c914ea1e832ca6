/*
 * Receives the censor settings fetched for the welcome screen and caches them in static fields and
 * persistent preferences. On success or failure it marks the censor step ready and asks the
 * activity to navigate. Setting the ready flag before calling navigateWhenReady lets that check
 * count this step as done.
 */
package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.censor.CensorInfo;

import app.display.AdultCensor;
import app.prefs.RepoManager;
import app.prefs.store.PreferenceStore;
import app.rx.ErrorLoggingSubscriber;

import retrofit2.HttpException;

public class CensorInfoObserver extends ErrorLoggingSubscriber {

  public final WelcomePageActivity activity;

  public CensorInfoObserver(WelcomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Throwable e) {
    String errMsg = activity.toString();

    if (e instanceof HttpException) {
      HttpException err = (HttpException) e;
      if (err.code() == 403) {
        errMsg = activity.toString() + err.message();
      }
    }
    // A failed request still counts as ready, so the welcome screen is not held waiting on this
    // call.
    activity.censorInfoReady = true;
    activity.navigateWhenReady();
    super.onError(e);
  }

  @Override
  public void onNext(Object obj) {
    CensorInfo censorInfo = (CensorInfo) obj;

    int versionCode = censorInfo.getVersionCode();
    int expireTime = censorInfo.getExpireTime();
    boolean cancelable = censorInfo.isCancelable();
    // The static caches give in-process readers the values at once; the three preference writes
    // below keep them for later launches, each committed synchronously.
    AdultCensor.expireTimeCache = expireTime;
    AdultCensor.versionCodeCache = versionCode;
    AdultCensor.cancelableCache = cancelable;
    PreferenceStore.getInstance(RepoManager.getInstance().appContext).preferences.edit()
        .putInt("com.torlanix.adultcensor.expiretime", expireTime).commit();
    PreferenceStore.getInstance(RepoManager.getInstance().appContext).preferences.edit()
        .putInt("com.torlanix.adultcensor.versioncode", versionCode).commit();
    PreferenceStore.getInstance(RepoManager.getInstance().appContext).preferences.edit()
        .putBoolean("com.torlanix.adultcensor.cancelable", cancelable).commit();

    // Time since the activity's start, stored on the activity and reported under the key "cs".
    activity.censorInfoElapsed = System.currentTimeMillis() - activity.startTime;
    activity.trackTiming("cs", activity.censorInfoElapsed);
    activity.censorInfoReady = true;
    activity.navigateWhenReady();
  }
}
