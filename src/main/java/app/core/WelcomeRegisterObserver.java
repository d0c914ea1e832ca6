/*
 * Handles the registration reply on the welcome page. Every reply records the registration timing
 * and stores the current time as appRegisterDate, whether or not it succeeded. On API0001 it saves
 * the uAUTH cookie and guid, marks first open, sends an analytics event, saves a non-empty push
 * token, rebuilds the app cookie header, and then lets the activity navigate. Any other code, or a
 * null reply, is written to the crash logger and the offline view is shown. A stream error logs
 * the exception and shows the offline view through the activity's static helper.
 */
package app.core;

import android.content.SharedPreferences;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;

import app.analytics2.GaEventTracker;
import app.api.ApiReturnCode;
import app.prefs.store.CookiePreferences;
import app.rx.ErrorLoggingSubscriber;
import app.ui.radio.Navigator;
import app.util.Logger;
import util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WelcomeRegisterObserver extends ErrorLoggingSubscriber<ReturnCode> {

    public final WelcomePageActivity activity;
    public final String token;

    public WelcomeRegisterObserver(WelcomePageActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onError(Throwable e) {
        StringUtils.logError(e);
        WelcomePageActivity.callShowOfflineView(activity);
    }

    @Override
    public void onNext(ReturnCode returnCode) {

        // The timing is taken before the reply is checked, so failed registrations are timed too.
        activity.registerElapsed = System.currentTimeMillis() - activity.startTime;
        activity.trackTiming("gcmr", activity.registerElapsed);

        // Remember when the app was registered
        AppMigrationPrefs migrationPrefs = AppMigrationPrefs.getInstance();
        // The date pattern comes from a string resource, so the stored text follows that resource.
        SimpleDateFormat format = new SimpleDateFormat(
                ShopApp.context.getString(StringResources.date_format_yyyy_mm_dd_hh_mm));
        Date date = new Date();
        SharedPreferences.Editor editor = migrationPrefs.prefs.edit();
        editor.putString("appRegisterDate", format.format(date));
        // commit writes synchronously, so the date is persisted before the reply is checked.
        editor.commit();

        if (null != returnCode && ApiReturnCode.API0001.toString().equals
                (returnCode.ReturnCode)) {
            // The uAUTH value is committed synchronously under the cookie key before the guid and
            // cookie header steps.
            CookiePreferences.getInstance(activity).prefs.edit().putString("com.torlanix.cookie.uauth", returnCode.uAUTH).commit();
            MemberPreferences memberPreferences = new MemberPreferences();
            String guid = returnCode.Data;
            // A freshly constructed MemberPreferences may have null prefs, so initPrefs is called
            // first; without it the edit call below would throw.
            if (memberPreferences.prefs == null) {
                memberPreferences.initPrefs();
            }
            SharedPreferences.Editor guidEditor = memberPreferences.prefs.edit();
            guidEditor.putString("com.torlanix.app.guid", guid);
            guidEditor.commit();
            // isFirstOpen is set only on a successful registration.
            activity.isFirstOpen = true;
            GaEventTracker.trackSimpleEvent(activity.getString(StringResources.ga_category_app_open),
                    activity.getString(StringResources.ga_action_first_open));
            // Only a non-empty token is saved; null and "" are both skipped.
            if (token != null && !token.isEmpty()) {
                new MemberPreferences().saveGcmToken(token);
            }
            ShopApp.instance.cookie = Navigator.buildCookieHeader(ShopApp.application);
            // The ready flag must be set before navigateWhenReady, which is called here to
            // test it.
            activity.gcmReady = true;
            activity.navigateWhenReady();
        } else {

            if (returnCode != null) {
                // The log message carries the server's code and message, so a failed registration
                // can be told apart from a null reply.
                Logger.getCrashLogger()
                        .log(new Exception("onRequestFinished register error, ReturnCode: " +
                                returnCode.ReturnCode + ", msg: " + returnCode.Message));
            } else {
                Logger.getCrashLogger()
                        .log(new Exception("onRequestFinished register error, item is null"));
            }

            // Every failure path ends at the offline view, so navigateWhenReady is not called and
            // gcmReady stays as it was.
            activity.showOfflineView();
        }
    }
}
