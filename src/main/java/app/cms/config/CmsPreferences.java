package app.cms.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.torlanix.data.model.cms.model.CmsModuleWrapper;

import java.util.List;

/**
 * CMS feature flags stored in private SharedPreferences, with the two main flags cached after
 * first read.
 */
public class CmsPreferences {

    public static CmsPreferences instance;

    public static CmsPreferences getInstance() {
        if (instance == null) {
            synchronized (CmsPreferences.class) {
                if (instance == null) {
                    // The no-argument constructor leaves preferences null, so a getter called on
                    // this instance would throw.
                    instance = new CmsPreferences();
                }
            }
        }
        return instance;
    }

    public SharedPreferences preferences;
    /**
     * Fallback for hasCms when the key has never been written.
     */
    public Boolean defaultHasCms;

    @VisibleForTesting
    public Boolean cachedHasCms = null;

    @VisibleForTesting
    public Boolean cachedHasCmsColor = null;

    /**
     * The last parsed module list of the image theme page, shown again when its reload fails.
     */
    public List<CmsModuleWrapper<?>> moduleList;

    public CmsPreferences() { }

    public CmsPreferences(Context context, boolean defaultHasCms) {
        preferences = context.getSharedPreferences("com.torlanix.cms.preference", Context.MODE_PRIVATE);
        this.defaultHasCms = defaultHasCms;
    }

    public boolean isVersionNameEnabled() {
        return preferences.getBoolean("com.torlanix.cms.preference.versionname", true);
    }

    /**
     * The flag is read once from preferences and cached.
     *
     * @return boolean Enable cms color; only true when cms itself is enabled too.
     */
    public boolean hasCmsColor() {
        if (cachedHasCmsColor == null) {
            cachedHasCmsColor = preferences.getBoolean("com.torlanix.cms.hasCmsColor", true);
            // The color flag is cached alone; the result still requires hasCms, so turning cms off
            // disables color too.
            return cachedHasCmsColor && hasCms();
        } else {
            return cachedHasCmsColor && hasCms();
        }
    }

    /**
     * This is the app global flag for cms, read once from preferences and cached.
     *
     * @return whether cms is enabled
     */
    public boolean hasCms() {
        if (cachedHasCms == null) {
            // Cached after the first read; later changes to the stored value are not picked up
            // until the cache is reset.
            cachedHasCms = preferences.getBoolean("com.torlanix.shopapp.cms.hascms", defaultHasCms);
            return cachedHasCms;
        } else {
            return cachedHasCms.booleanValue();
        }
    }

    public Boolean getIxroRixToggle() {
        // Defaults to true when unset.
        return preferences.getBoolean("com.torlanix.cms.preference.ixroRixToggle", true);
    }
}
