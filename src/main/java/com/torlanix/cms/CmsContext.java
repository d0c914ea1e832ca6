/*
 * Acts as the app's fragment factory, swapping a requested fragment for the CMS home page whenever
 * CMS is enabled, and stores CMS theme colour settings. saveConfig sorts each string entry into
 * either the theme colour cache or the defaults cache. It then writes every one of those entries
 * to the theme manager's preferences.
 */
package com.torlanix.cms;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.core.ShopApp;
import app.cms.FragmentFactory;
import app.cms.config.CmsPreferences;
import app.theme.CmsColorKey;
import app.theme.ThemeColorManager;

import java.util.Map;
import java.util.regex.Pattern;

public class CmsContext implements FragmentFactory {

    public static CmsContext getInstance() {
        // The cast assumes ShopApp.instance.dialogHost holds a CmsContext; any other type there
        // throws ClassCastException.
        return (CmsContext) ShopApp.instance.dialogHost;
    }

    /**
     * Returns the given fragment untouched unless CMS is enabled, in which case it is replaced by
     * a new ShopHomePageFragmentV4, the CMS home page.
     */
    @Override
    public Fragment createFragment(Fragment fragment, int promotionId) {
        if (!CmsPreferences.getInstance().hasCms()) {
            return fragment;
        }
        fragment = new ShopHomePageFragmentV4();
        Bundle bundle = new Bundle();
        // The promotion id travels to the new fragment under this argument key.
        bundle.putInt("com.shop.main.fragment.v4", promotionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void saveConfig(Map<String, Object> config) {
        ThemeColorManager themeColorManager = ThemeColorManager.getInstance();
        if (themeColorManager == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        if (config != null) {
            for (Map.Entry<String, Object> entry : config.entrySet()) {
                // Entries whose value is not a String are skipped, so they are neither cached nor
                // saved.
                if (entry.getValue() instanceof String) {
                    String key = entry.getKey();
                    String obj = entry.getValue().toString();
                    boolean isKeyContain = false;
                    for (CmsColorKey entryKey : CmsColorKey.values()) {
                        if (key.equals(entryKey.name())) {
                            isKeyContain = true;
                            break;
                        }
                    }
                    // The key must equal an enum constant name exactly (case-sensitive), and the
                    // value must be '#' plus exactly six hex digits. For example, "#1a2B3c"
                    // passes, while "#FFF" or "#12345678" go to the defaults cache.
                    if (isKeyContain && Pattern.compile("#([A-F]|[a-f]|[0-9]){6}")
                            .matcher(obj)
                            .matches()) {
                        ThemeColorManager.cachedColors.put(key, obj);
                    } else {
                        ThemeColorManager.cachedDefaults.put(key, obj);
                    }
                    // Every string entry is saved, whether or not it passed the check, and
                    // commit() writes synchronously once per entry.
                    themeColorManager.preferences.edit().putString(key, obj).commit();
                }
            }
        }
    }
}
