/*
 * Tries to register the device's push token with the backend on every activity resume until a
 * token has been saved. It reads the guid from MemberPreferences, plus the Firebase token, the
 * advertising ID and the app ID, and sends a request only when the first three are non-empty. When
 * the reply carries the expected return code, the token is saved and the object in
 * application.lifecycleCallbacks is unregistered. Other lifecycle events are ignored.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.analytics2.AdvertisingIdProvider;
import app.cms.config.AppConfig;
import util.StringUtils;
import app.rx.ErrorLoggingSubscriber;

public class GcmTokenRegistrationCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ShopApp application;

    public GcmTokenRegistrationCallbacks(ShopApp application) {
        this.application = application;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        MemberPreferences mp = new MemberPreferences();
        if (mp.prefs == null) {
            mp.initPrefs();
        }
        SharedPreferences prefs = mp.prefs;

        // register only while no token has been saved yet
        if (!prefs.contains(MemberPreferences.apiGcmToken)) {
            // Without Google Play services nothing is sent, and the next resume tries again.
            if (StringUtils.isPlayServicesAvailable(ShopApp.application)) {
                String guid = mp.getGuid();
                String token = FirebaseInstanceId.getInstance().getToken();
                String googleAdId = AdvertisingIdProvider.getInstance().getAdvertisingId();
                String appId = AppConfig.ApiSettings.getAppId();

                // Any empty or missing guid, token or advertising ID skips the request silently;
                // the app ID is not checked. A later resume retries.
                if (guid != null && !guid.isEmpty() && token != null && !token.isEmpty() && googleAdId != null && !googleAdId.isEmpty()) {
                    TorlaNixApiClient.getNotifyUpdateToken(guid, token, googleAdId, appId)
                            .subscribeWith(new ErrorLoggingSubscriber<ReturnCode>() {
                            @Override
                            public void onError(Throwable e) {
                                StringUtils.logError(e);
                            }

                            @Override
                            public void onNext(ReturnCode returnCode) {
                                // Only the return code "API0001" stores the token; any other code
                                // leaves the key absent, so a later resume retries.
                                if (returnCode.ReturnCode.equals("API0001")) {
                                    MemberPreferences mp = new MemberPreferences();
                                    // token is captured from the enclosing method, so the stored
                                    // value is exactly the one sent in this request.
                                    mp.saveGcmToken(token);

                                    ShopApp.application.unregisterActivityLifecycleCallbacks(application.lifecycleCallbacks);
                                }
                            }
                        });
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
