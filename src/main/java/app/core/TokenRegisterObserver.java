/*
 * Handles the reply to the welcome screen's push-token update request. It reports the elapsed time
 * and, on the expected return code, saves the token, marks the token step ready and calls
 * navigateWhenReady. Any other code, or an error, shows the offline view instead.
 */
package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;

import util.StringUtils;
import app.rx.ErrorLoggingSubscriber;

public class TokenRegisterObserver extends ErrorLoggingSubscriber<ReturnCode> {
    public final WelcomePageActivity activity;
    public final String token;

    public TokenRegisterObserver(final WelcomePageActivity activity, final String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onError(final Throwable e) {
        StringUtils.logError(e);
        WelcomePageActivity.callShowOfflineView(this.activity);
    }

    @Override
    public void onNext(final ReturnCode returnCode) {
        // Measured from startTime and reported under "gcmu".
        this.activity.tokenUpdateElapsed = System.currentTimeMillis() - this.activity.startTime;
        this.activity.trackTiming("gcmu", this.activity.tokenUpdateElapsed);

        // Only "API0001" counts as a pass; everything else falls to the offline view.
        if (returnCode.ReturnCode.equals("API0001")) {
            MemberPreferences mp = new MemberPreferences();
            mp.saveGcmToken(this.token);
            this.activity.gcmReady = true;
            this.activity.navigateWhenReady();
        } else {
            this.activity.showOfflineView();
        }
    }
}
