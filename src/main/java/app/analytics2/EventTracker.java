/*
 * Sends analytics hits to a tracking service. The constructor computes app and device parameters
 * once, and each sendHit merges them with the advertising id, the caller's data and per-hit
 * member, locale and time fields before posting the map. The request is fired and its reply is not
 * used.
 */
package app.analytics2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torlanix.retrofit.TorlaNixApiClient;

import app.cms.config.AppConfig;
import app.core.MemberPreferences;
import app.util.string.FormatUtils;
import app.util.LocaleManager;

import java.util.HashMap;
import java.util.Locale;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class EventTracker {

    public Context context;
    public MemberPreferences member;
    public SessionConfig config;
    public HashMap baseParams;
    public AdvertisingIdProvider deviceProvider;

    public EventTracker(Context context, MemberPreferences prefs, SessionConfig config,
                        AdvertisingIdProvider deviceProvider) {
        this.context = context;
        this.config = config;
        this.member = prefs;
        this.deviceProvider = deviceProvider;

        baseParams = new HashMap<>();

        // If the package lookup fails, aid and av are sent as empty strings.
        String versionStr = "";
        String aid = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionStr = pInfo.versionName;
            aid = pInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) { }

        baseParams.put("aid", aid);
        baseParams.put("av", versionStr);
        // Screen size as width x height in pixels, for example "1080x1920".
        baseParams.put("sr", context.getResources().getDisplayMetrics().widthPixels + "x" + context.getResources().getDisplayMetrics().heightPixels);
        baseParams.put("tid", AppConfig.ApiSettings.getTrackingId());
        Locale loc = Locale.getDefault();
        // Locale as language and country joined by a dash, for example "en-US"; an empty country
        // gives "en-".
        baseParams.put("ul", "" + loc.getLanguage() + "-" + loc.getCountry());
        baseParams.put("v", "1");
    }

    public void sendHit(HashMap data) {
        HashMap params = new HashMap();

        params.put("did", deviceProvider.getAdvertisingId());
        // Merge order sets precedence: a same-named key in baseParams replaces did, the caller's
        // data replaces both, and the keys put below override all three.
        params.putAll(baseParams);
        params.putAll(data);

        // Checked only after getAdvertisingId has read preferences; nothing is sent when config is
        // null.
        if (config == null) {
            throw new NullPointerException();
        }
        Long millis = System.currentTimeMillis();
        // Hit time as epoch milliseconds in decimal text.
        params.put("ht", String.valueOf(millis));

        params.put("cid", member.getGuid());
        params.put("ccode", AppConfig.ApiSettings.getCountryCode());
        params.put("ch", "android");
        params.put("ld", LocaleManager.getSelectedLanguage(this.context));
        params.put("cud", LocaleManager.getSelectedCurrency(this.context));

        String memberCode = member.getMemberCode();
        // uid is added for any member code other than the empty string.
        if (!"".equals(memberCode)) {
            params.put("uid", memberCode);
        }

        FormatUtils.applySchedulers(TorlaNixApiClient.instance.trackService
            .collectV2(params))
            .subscribe(new Subscriber<String>() {

                @Override
                public void onSubscribe(Subscription s) {

                }

                @Override
                public void onNext(String uuid) {

                }

                @Override
                public void onError(Throwable ex) {

                }

                @Override
                public void onComplete() {

                }
            });

    }

}
