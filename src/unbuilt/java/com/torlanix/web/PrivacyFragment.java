package com.torlanix.web;

import a2.ActivityHelper;
import a2.StringRes2;

import android.os.Bundle;

import cg.ActivityCallback;

import com.torlanix.activity.NyBaseDrawerActivity;

import m6.JsonHelper;

import o2.ShopConfig;

import ok.LineConfig;

public class PrivacyFragment extends WebViewWithControlsFragment {

    public PrivacyFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        int shopId = ShopConfig.getShopId();
        LineConfig lineConfig = JsonHelper.lineConfig;
        // The shop id comes from ShopConfig, while the domain comes from the line configuration.
        this.url = "https://" + JsonHelper.lineConfig.getDomain() + "/MyAccount/AppPrivacy?shopId=" + shopId;

        super.onCreate(savedInstanceState);

        this.showMessage(this.getString(StringRes2.actionbar_title_privacy));

        // Back navigation is only set up when hosted by a WebViewContentActivity.
        if (this.getActivity() instanceof WebViewContentActivity) {
            NyBaseDrawerActivity activity = (WebViewContentActivity) this.getActivity();
            activity.setBackNavigation(new ActivityCallback(activity, 1));
        }

        ActivityHelper.configure(this.getActivity(), false);
    }
}
