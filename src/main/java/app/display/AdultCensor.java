/*
 * Decides whether to show the adult content censor from its mode, the login state, and a saved
 * cancelable flag, version code and expiry.
 */
package app.display;

import app.cms.config.AppConfig;
import app.prefs.RepoManager;
import app.prefs.store.PreferenceStore;

import util.StringUtils;

public class AdultCensor {

    public static AdultCensor instance;
    /**
     * These static caches are checked first; a null cache falls back to the value stored in
     * preferences.
     */
    public static Boolean cancelableCache;
    public static Integer expireTimeCache;
    public static Integer versionCodeCache;
    public int mode;

    public AdultCensor(int mode) {
        this.mode = mode;
    }

    /**
     * Defaults to true when neither the cache nor preferences hold a value.
     */
    public boolean isCancelable() {
        Boolean cancelable = cancelableCache;
        return cancelable != null ? cancelable
                : PreferenceStore.getInstance(RepoManager.getInstance().appContext).preferences.getBoolean("com.torlanix.adultcensor.cancelable", true);
    }

    /**
     * @return True if want to show adult censor
     */
    public boolean shouldShowCensor() {
        // Only with mode 1 and either a logged-out user or a censor that cannot be cancelled; a
        // logged-in user with a cancelable censor never sees it.
        if (isModeOn() && (!StringUtils.isLoggedIn() || !isCancelable())) {
            Integer versionCode = versionCodeCache;
            int savedVersionCode = versionCode != null ? versionCode
                    : PreferenceStore.getInstance(RepoManager.getInstance().appContext).preferences.getInt("com.torlanix.adultcensor.versioncode", 0);
            // A missing saved code reads as 0 and must still equal the configured censor version.
            if (savedVersionCode == ((Number) AppConfig.adultCensorVersion.getValue()).intValue()) {
                Integer expireTime = expireTimeCache;
                int savedExpireTime = expireTime != null ? expireTime
                        : PreferenceStore.getInstance(RepoManager.getInstance().appContext).preferences.getInt("com.torlanix.adultcensor.expiretime", 0);
                // Expiry is compared in epoch seconds: saved 1000 with now at 999 shows the
                // censor, while now at 1000 does not. A missing expiry reads as 0, so the censor
                // is not shown.
                if (savedExpireTime > (int) ((System.currentTimeMillis()) / 1000)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Mode 1 turns the adult censor on.
     */
    public boolean isModeOn() {
        return this.mode == 1;
    }

}
