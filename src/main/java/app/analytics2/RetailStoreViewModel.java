/*
 * Implements AnalyticsTracker by delegating to static GaEventTracker methods and keeps no fields,
 * so every instance behaves the same. Several calls map to differently named targets; for example,
 * trackPurchase calls GaEventTracker.logAddToWishlist.
 */
package app.analytics2;

import android.content.Context;

import app.analytics.AnalyticsTracker;

// Forwards every tracker call to GaEventTracker.
public class RetailStoreViewModel implements AnalyticsTracker {

    @Override
    public void initialize(Context context) {
        GaEventTracker.startSession(context);
    }

    @Override
    public void flush() {
        GaEventTracker.clearScreenNames();
    }

    @Override
    public void trackScreen(String screen) {
        GaEventTracker.trackScreen(screen);
    }

    @Override
    public void onAppForeground(Context context) {
        // Coming to the foreground resets the GaEventTracker session with the given context.
        GaEventTracker.resetSession(context);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        GaEventTracker.trackCategoryEventWithLabel(category, action, label);
    }

    @Override
    public void trackMetric(String tag, String data, Double price) {
        // The metric's tag, data and price go to logRemoveFromWishlist in the same order.
        GaEventTracker.logRemoveFromWishlist(tag, data, price);
    }

    @Override
    public void setUserProperty(String name, String value) {
        GaEventTracker.trackCategoryEvent(name, value);
    }

    @Override
    public void trackPurchase(String name, String data, Double price, String currency) {
        GaEventTracker.logAddToWishlist(name, data, price, currency);
    }

    @Override
    public void trackTiming(String category, String happentime, String endtime, Long timing) {
        GaEventTracker.sendTiming(category, happentime, endtime, timing);
    }

}
