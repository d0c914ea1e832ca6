/*
 * Fetches the signed-in member's VIP data for the configured shop and member location, then stores
 * the member code in member preferences. The subscription is handed to the activity so it is
 * disposed along with it.
 */
package app.core;

import android.content.SharedPreferences;
import android.view.View;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.main.WelcomeOfflineView;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.analytics2.GaEventTracker;
import app.cms.config.AppConfig;
import app.cms.config.module.ModuleType;
import app.rx.ErrorLoggingSubscriber;
import util.StringUtils;

public class MemberCodeFetcher implements Runnable {

  public final WelcomePageActivity activity;

  public MemberCodeFetcher(WelcomePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.addDisposable(TorlaNixApiClient.getVipInfo(
        AppConfig.INSTANCE.getShopId(), AppConfig.INSTANCE.getLocationCode(ModuleType.LocationMember))
        .subscribeWith(new ErrorLoggingSubscriber() {

          @Override
          public void onNext(Object obj) {
            VipMemberDataRoot vip = (VipMemberDataRoot) obj;
            // Only return codes API0001 and API0003 count as success; any other code or a null
            // body leaves the stored member code unchanged.
            if (vip != null && ("API0001".equals(vip.getReturnCode())
                || "API0003".equals(vip.getReturnCode()))) {
              MemberPreferences pref = new MemberPreferences();
              String memberCode = vip.getDatum().getMemberCode();

              // Preferences are opened lazily here, before the editor is requested.
              if (pref.prefs == null) {
                pref.initPrefs();
              }
              SharedPreferences.Editor editor = pref.prefs.edit();
              editor.putString("com.login.member.member.code", memberCode);
              editor.commit();

              // Analytics is initialised only after a member code has been saved.
              GaEventTracker.init(activity.getApplication());
            }
          }

          @Override
          public void onError(Throwable e) {
            StringUtils.logError(e);
            // On failure the offline view's loading indicator is hidden, if that view exists.
            WelcomeOfflineView v = activity.offlineView;
            if (v != null) {
              v.loadingView.setVisibility(View.INVISIBLE);
            }

          }

        }));
  }
}
