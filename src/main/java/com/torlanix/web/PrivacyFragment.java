/*
 * Fragment that loads the app privacy page for the current shop and shows the privacy title.
 * During onCreate, it updates the bottom navigation with false. After the activity is created, it
 * registers back handling when the host is a WebViewContentActivity.
 */
package com.torlanix.web;

import app.core.BottomNavHelper;

import com.torlanix.R;

import android.os.Bundle;




import app.cms.config.AppConfig;

import o2.ShopConfig;


public class PrivacyFragment extends WebViewWithControlsFragment {

    public PrivacyFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        int shopId = ShopConfig.getShopId();
        this.url = "https://" + AppConfig.ApiSettings.getDomain() + "/MyAccount/AppPrivacy?shopId=" + shopId;

        super.onCreate(savedInstanceState);

        this.showMessage(this.getString(R.string.actionbar_title_privacy));

        // Happens in onCreate, before onActivityCreated registers back handling.
        BottomNavHelper.updateBottomNav(this.getActivity(), false);
    }

    /**
     * Not final, unlike onCreate, so a subclass may override it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (this.getActivity() instanceof WebViewContentActivity) {
            WebViewContentActivity activity = (WebViewContentActivity) this.getActivity();
            activity.registerBackPress();
        }
    }
}
