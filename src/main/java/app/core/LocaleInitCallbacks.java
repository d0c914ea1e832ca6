/*
 * Applies a locale to each activity when it is created. An override toggle in the shared
 * preferences file selects a stored language and region; otherwise LocaleManager supplies the
 * user's language and region codes. Under a Robolectric build fingerprint, nothing is applied.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import app.util.LocaleManager;

public class LocaleInitCallbacks implements Application.ActivityLifecycleCallbacks {

    public LocaleInitCallbacks(ShopApp shopApp) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        String language;
        String region;
        // Robolectric reports "robolectric" as Build.FINGERPRINT, so unit tests skip the locale
        // change entirely.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            boolean isAlienOn = activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getBoolean("com.torlanix.app.alien.toggle", false);
            // With the toggle on, a missing stored language or region falls back to "zh" and "TW".
            if (isAlienOn) {
                language = activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getString("com.torlanix.app.alien.lang", "zh");
                region = activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE).getString("com.torlanix.app.alien.region", "TW");
                LocaleManager.applyLocale(activity, language, region);
            } else {
                // With the toggle off, both codes come from LocaleManager's stored or derived
                // selection for this activity.
                language = LocaleManager.getLanguageCode(activity);
                region = LocaleManager.getRegionCode(activity);
                LocaleManager.applyLocale(activity, language, region);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
