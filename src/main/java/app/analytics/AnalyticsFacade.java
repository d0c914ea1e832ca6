/*
 * Process-wide analytics entry point. The AnalyticsTracker methods pass their arguments unchanged
 * to a replaceable delegate. The GA, tab-selection, six-argument event and screen-view helpers
 * skip the delegate and call GaEventTracker's static methods directly. The facade also keeps the
 * last member e-mail, phone and country code it was given. getInstance builds the single object
 * lazily, using double-checked locking on the class.
 */
package app.analytics;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.analytics2.GaEventTracker;

public class AnalyticsFacade implements AnalyticsTracker {

    /**
     * Volatile, so a thread that reads a non-null value also sees a fully built object.
     */
    public static volatile AnalyticsFacade instance;

    public static AnalyticsFacade getInstance() {
        if (instance == null) {
            synchronized (AnalyticsFacade.class) {
                if (instance == null) {
                    instance = new AnalyticsFacade();
                }
            }
        }

        return instance;
    }

    /**
     * Has no default value. It must be assigned before any AnalyticsTracker method runs, or that
     * call throws NullPointerException. It can be replaced at any time.
     */
    public AnalyticsTracker delegate;

    @Override
    public void initialize(Context context) {
        delegate.initialize(context);
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public void trackScreen(String name) {
        delegate.trackScreen(name);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        delegate.trackEvent(category, action, label);
    }

    @Override
    public void trackMetric(String category, String name, Double value) {
        delegate.trackMetric(category, name, value);
    }

    @Override
    public void trackTiming(String category, String name, String label, Long value) {
        delegate.trackTiming(category, name, label, value);
    }

    @Override
    public void setUserProperty(String category, String property) {
        delegate.setUserProperty(category, property);
    }

    @Override
    public void trackPurchase(String affiliation, String currency, Double deliveryCost, String type) {
        delegate.trackPurchase(affiliation, currency, deliveryCost, type);
    }

    @Override
    public void onAppForeground(Context context) {
        delegate.onAppForeground(context);
    }

    public void trackGaEvent(String category, String action, String label) {
        GaEventTracker.trackLabeledEvent(category, action, label);
    }

    /** A tab of title on screenName was selected. */
    public void trackFaTabSelected(String screenName, String title, String tab) {
        GaEventTracker.logSelectContent("tab", tab, title, screenName);
    }

    /** label of kind category was picked on screenName. */
    public void trackEvent(String category, String action, String label, String screenName, String contentId, Long value) {
        // Passes category, contentId, label and screenName to logSelectContent, in that order.
        GaEventTracker.logSelectContent(category, contentId, label, screenName);
    }

    public void logScreenView(String screenName, String title, String screenId) {
        GaEventTracker.logViewScreen(screenName, title, screenId, false);
    }

    public void setScreenName(String screenName) {
        // Logs a screen view with a null title and a null screen id.
        logScreenView(screenName, null, null);
    }

    /** The signed-in member's e-mail, cell phone and country code as the member form last loaded them. */
    public List<String> memberInfo = Collections.emptyList();

    public void updateMemberInfo(Context context, String email, String cellphone, String countryCode) {
        // Replaces the list rather than changing it. Arrays.asList gives a fixed-size list in
        // email, cellphone, countryCode order, and null values are kept.
        memberInfo = Arrays.asList(email, cellphone, countryCode);
    }
}
