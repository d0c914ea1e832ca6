/*
 * Singleton that lets analytics calls through only when a tracker is set, and keeps login timing
 * on that tracker. The three track methods forward to AnalyticsFacade when tracker is non-null,
 * though they never call the tracker itself. markStart and markStop stamp the current time in
 * milliseconds on the tracker, which must be a LoginTrackerImpl. elapsedSeconds measures from the
 * stored start.
 */
package app.login.state;

import app.analytics.AnalyticsFacade;
import app.login.LoginTrackerImpl;
import app.login.dialogs.LoginTracker;

public class LoginAnalytics {

    public static volatile LoginAnalytics instance;

    public LoginTracker tracker;

    public static LoginAnalytics getInstance() {

        if (instance == null) {
            synchronized (LoginAnalytics.class) {
                if (instance == null) {
                    instance = new LoginAnalytics();
                }
            }
        }
        return instance;
    }

    public void trackScreen(String name) {
        if (tracker != null) {
            AnalyticsFacade.getInstance().trackScreen(name);
        }
    }

    public void trackEvent(String category, String action, String label) {
        if (tracker != null) {
            AnalyticsFacade.getInstance().trackEvent(category, action, label);
        }
    }

    public void trackEventWithValue(String category, String action, String label, Long value) {
        if (tracker != null) {
            // The value is sent as a timing through trackTiming, not as an event.
            AnalyticsFacade.getInstance().trackTiming(category, action, label, value);
        }
    }

    public long markStart() {
        if (tracker != null) {
            // The cast throws ClassCastException if tracker is any other LoginTracker
            // implementation.
            LoginTrackerImpl trackerImpl = (LoginTrackerImpl) tracker;
            trackerImpl.startTime = System.currentTimeMillis();
            // Whole seconds by integer division: a stored 12345 ms returns 12.
            return trackerImpl.startTime / 1000L;
        }
        // 0 here means no tracker was set, not a real time.
        return 0;
    }

    public long markStop() {
        if (tracker != null) {
            LoginTrackerImpl trackerImpl = (LoginTrackerImpl) tracker;
            trackerImpl.stopTime = System.currentTimeMillis();
            return trackerImpl.stopTime / 1000L;
        }
        return 0;
    }

    public long elapsedSeconds() {
        if (tracker != null) {
            LoginTrackerImpl trackerImpl = (LoginTrackerImpl) tracker;
            // Ignores stopTime: the span runs from the last stored start to now and is truncated,
            // so 2999 ms gives 2.
            return (System.currentTimeMillis() - trackerImpl.startTime) / 1000L;
        }
        return 0;
    }

}
