/*
 * Dagger factory that builds a new CouponOfflineUseLayout on each get(). It asks the activity,
 * screen and page-name providers at that call and passes their values in that order to the
 * layout's constructor. The page name then decides, inside the layout, whether the coupon loads as
 * used now or from history.
 */
package com.torlanix.module.coupon.ui.use.offline;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the offline use page for the activity, its window and the page name.
 */
public final class CouponOfflineUseFactory implements Factory<CouponOfflineUseLayout> {

    public final Provider<Activity> activityProvider;
    public final Provider<CouponOfflineUseView> screenProvider;
    public final Provider<String> pageNameProvider;

    public CouponOfflineUseFactory(Provider<Activity> activityProvider, Provider<CouponOfflineUseView> screenProvider,
                                   Provider<String> pageNameProvider) {
        this.activityProvider = activityProvider;
        this.screenProvider = screenProvider;
        this.pageNameProvider = pageNameProvider;
    }

    @Override
    public CouponOfflineUseLayout get() {
        return new CouponOfflineUseLayout(activityProvider.get(), screenProvider.get(), pageNameProvider.get());
    }
}
