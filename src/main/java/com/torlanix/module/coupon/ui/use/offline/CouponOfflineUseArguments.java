package com.torlanix.module.coupon.ui.use.offline;

import android.os.Bundle;

/**
 * The extras that PageNavigator.openCouponOfflineUse gives the offline use screen.
 */
public class CouponOfflineUseArguments {

    public final Bundle bundle;

    public CouponOfflineUseArguments(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** The page to show: "...offline.use" or "...offline.history", sent as the caller's page. */
    public String getPageName() {
        return bundle.getString("com.torlanix.base.utils.navigator.argument.provider.CouponOfflineUseArgumentProvider.From");
    }
}
