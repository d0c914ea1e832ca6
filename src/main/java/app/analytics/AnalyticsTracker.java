/*
 * Contract for an analytics backend. It is set up with a Context, then reports screens, events,
 * metrics, timings, user properties and purchases, and also has flush and app-foreground hooks.
 */
package app.analytics;

import android.content.Context;

public interface AnalyticsTracker {
    void initialize(Context appContext);

    void flush();

    void trackScreen(String screenName);

    void trackEvent(String category, String action, String label);

    void trackMetric(String name, String key, Double value);

    void trackTiming(String name, String category, String key, Long value);

    void setUserProperty(String key, String value);

    void trackPurchase(String id, String affiliation, Double revenue, String category);

    void onAppForeground(Context appContext);
}
