/*
 * Applies the combined welcome-page configuration in one pass: privacy flags, login state, module
 * switches, CRM and feature flags, CMS theme data and token-login settings. Along the way it
 * records a timing mark and a ready flag for several steps. Only after all of it does it call
 * navigateWhenReady, so the activity's readiness check sees every flag set here. A failed request
 * shows the offline view instead and sets no ready flag.
 */
package app.core;

import android.content.Context;
import com.torlanix.WelcomePageActivity;
import com.torlanix.cms.CmsContext;

import app.cms.config.AppConfig;
import app.cms.config.CmsPreferences;
import app.cms.config.LoginWithTokenSettings;
import app.cms.config.module.ModuleType;
import app.core.data.model.welcome.BoardConfig;
import app.core.data.model.welcome.BrandConfig;
import app.core.data.model.welcome.CmsConfig;
import app.core.data.model.welcome.LoginStatus;
import app.core.data.model.welcome.RemoteConfig;
import app.core.data.model.welcome.ThirdPartyAuthConfig;
import app.core.data.model.welcome.WelcomePageData;
import app.prefs.ShopFeaturePreferences;
import app.rx.ErrorLoggingSubscriber;
import util.StringUtils;
import app.util.Logger;

import java.util.Map;

public class WelcomeDataObserver extends ErrorLoggingSubscriber {

  public final WelcomePageActivity activity;

  public WelcomeDataObserver(WelcomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Throwable e) {
    StringUtils.logError(e);
    WelcomePageActivity.callShowOfflineView(activity);
  }

  @Override
  public void onNext(Object obj) {
    WelcomePageData d = (WelcomePageData) obj;

    WelcomePageActivity.callApplyPrivacyFlags(activity, d.privacy);
    LoginStatus loginStatus = d.loginStatus;
    // A server-reported Logout resets the local session; this runs before the member-code check
    // below reads the session state.
    if ("Logout".equals(loginStatus.status)) {
      ShopApp.instance.getSessionManager().reset();
    }
    {
      // Request member code if user has session but no memberCode saved locally.
      MemberPreferences pref = new MemberPreferences();

      // check if user is login
      if (ShopApp.instance.getSessionManager().isEnabled() && "".equals(pref.getMemberCode())) {
        MemberCodeFetcher fetch = new MemberCodeFetcher(activity);
        Thread thread = new Thread(fetch);
        // run() is called directly, so the fetcher's run method executes on the current thread
        // rather than a new one.
        thread.run();
      }
    }

    BrandConfig brandConfig = d.brandConfig;
    AppConfig.INSTANCE.setModuleEnabled(ModuleType.MemberModule, brandConfig.memberModule);
    AppConfig.INSTANCE.setModuleEnabled(ModuleType.LocationMember, brandConfig.locationMember);

    BoardConfig boardConfig = d.boardConfig;
    // The assignment inside the argument stores the elapsed time on the activity and reports it
    // under "scs".
    activity.trackTiming("scs",
        activity.shopContractElapsed = System.currentTimeMillis() - activity.startTime);
    activity.shopContractReady = true;
    boolean crmEnabled = boardConfig.crmEnabled;
    // apply writes asynchronously, unlike the commit calls used elsewhere in this method.
    ShopApp.context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE).edit()
        .putBoolean("com.torlanix.shopapp.iscrmenabled", crmEnabled).apply();

    RemoteConfig remoteConfig = d.remoteConfig;
    activity.trackTiming("sss",
        activity.remoteConfigElapsed = System.currentTimeMillis() - activity.startTime);
    boolean featureEnabled = remoteConfig.featureEnabled;
    ShopFeaturePreferences featurePrefs = ShopFeaturePreferences.Companion.getInstance(activity);
    featurePrefs.setFeatureEnabled(featureEnabled);
    // A present override is stored and marks the custom step ready; an absent one stores false and
    // leaves shopCustomReady untouched.
    Boolean featureOverride = remoteConfig.featureOverride;
    if (featureOverride != null) {
      boolean overrideValue = featureOverride;
      ShopFeaturePreferences overridePrefs = ShopFeaturePreferences.Companion.getInstance(activity);
      overridePrefs.setFeatureOverride(overrideValue);
      activity.shopCustomReady = true;
    } else {
      ShopFeaturePreferences overridePrefs = ShopFeaturePreferences.Companion.getInstance(activity);
      overridePrefs.setFeatureOverride(Boolean.FALSE);
    }

    CmsConfig cmsConfig = d.cmsConfig;
    // The theme colour map and the global style map go to the same saveConfig call, theme colours
    // first.
    CmsContext.getInstance().saveConfig((Map) cmsConfig.themeColorInfo);
    CmsContext.getInstance().saveConfig((Map) cmsConfig.globalStyleData);
    CmsContext.getInstance();
    boolean hasCms = cmsConfig.enabled;
    CmsPreferences cmsPreferences = CmsPreferences.getInstance();
    Boolean hasCmsValue = hasCms;
    if (hasCmsValue == null) {
      Logger.getInstance().recordException(
          new Exception("CmsConfig error, Exception: " + "CMS enable state get null"));
    } else {
      // The flag is both committed for later launches and cached on the preferences object.
      cmsPreferences.preferences.edit().putBoolean("com.torlanix.shopapp.cms.hascms", hasCmsValue).commit();
      cmsPreferences.cachedHasCms = hasCmsValue;
    }
    activity.trackTiming("cms", activity.cmsSettingElapsed = System.currentTimeMillis() - activity.startTime);
    activity.cmsSettingReady = true;
    {
      Object oauthConfig = d.thirdPartyAuthConfig;

      LoginWithTokenSettings setting = AppConfig.INSTANCE.getLoginWithTokenSettings();

      // Token-login settings change only when the config has the expected type; otherwise the
      // current settings stay as they are.
      if (oauthConfig instanceof ThirdPartyAuthConfig) {
        ThirdPartyAuthConfig configDTO = (ThirdPartyAuthConfig) oauthConfig;

        setting.loginWithTokenEnabled = configDTO.loginWithTokenEnabled;
        setting.loginWithTokenApiUrl = configDTO.loginWithTokenApiUrl;
      }
    }

    activity.navigateWhenReady();
  }
}
