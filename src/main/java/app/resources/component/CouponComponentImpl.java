/*
 * Wires the coupon providers by hand, in the manner of a generated Dagger component. The context
 * is fixed at construction and falls back to ShopApp.context when null is given; the repository,
 * the pending store and the CyteRo preferences all use it. The repository provider is wrapped in
 * DoubleCheck, so it is built once and then reused. The toast providers give a new ToastHelper on
 * each call, while the marker provider always returns the same object.
 */
package app.resources.component;

import android.content.Context;

import app.analytics2.GaEventTracker;
import app.bridge.component.ComponentConfig;
import app.cms.config.AppConfig;
import app.core.AppMigrationPrefs;
import app.core.MemberPreferences;
import app.core.ShopApp;
import app.cytero.CyteRoPrefs;
import coupon.repository.Callback;
import coupon.repository.CouponRepository;
import coupon.repository.CyteRoApiFactory;
import coupon.repository.CyteRoServiceFactory;
import coupon.repository.Marker;
import coupon.repository.PendingCouponStore;
import coupon.repository.PendingCouponStoreFactory;
import coupon.repository.ToastHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The coupon screens' object graph, which CouponModule builds at start: one coupon repository for
 * the app, the screen-name analytics callback, toasts and the pending key-in coupon store.
 */
public final class CouponComponentImpl {

    public final ComponentConfig componentConfig;
    public final Provider<Context> context;
    public final Provider<CouponRepository> couponManagerProvider;
    public final Provider<Callback> couponAnalyticsProvider;
    public final Provider<ToastHelper> msgManagerProvider;
    /** What the offline use screen tells its errors with. */
    public final Provider<ToastHelper> couponDialogProvider;
    public final Provider<PendingCouponStore> keyinHelperProvider;
    public final Provider<Marker> marker;

    public CouponComponentImpl(CouponComponentModule module, ComponentConfig componentConfig, Context context) {
        this.componentConfig = componentConfig;
        // InstanceFactory returns this one context from every get.
        this.context = InstanceFactory.create(context != null ? context : ShopApp.context);
        // One MemberPreferences serves the repository's suppliers, both for the GUID given to the
        // API factory and as the preferences themselves.
        MemberPreferences memberPreferences = new MemberPreferences();
        // DoubleCheck makes the first get build the repository and every later get return that
        // same object.
        this.couponManagerProvider = DoubleCheck.provider(new CyteRoServiceFactory(
                this.context,
                AppConfig::getShopId,
                new CyteRoApiFactory(memberPreferences::getGuid),
                () -> memberPreferences,
                AppMigrationPrefs::getInstance,
                () -> new CyteRoPrefs(this.context.get())));
        // Each get gives a Callback that forwards to GaEventTracker.trackScreen.
        this.couponAnalyticsProvider = () -> GaEventTracker::trackScreen;
        // Each get makes a new ToastHelper; couponDialogProvider below does the same.
        this.msgManagerProvider = ToastHelper::new;
        this.couponDialogProvider = ToastHelper::new;
        this.keyinHelperProvider = new PendingCouponStoreFactory(this.context);
        // Made once here, so every marker.get returns this one instance.
        Marker marked = new Marker() {
        };
        this.marker = () -> marked;
    }
}
