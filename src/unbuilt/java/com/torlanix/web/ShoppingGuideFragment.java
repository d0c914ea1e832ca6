package com.torlanix.web;

import a2.StringRes2;

import android.os.Bundle;

import m6.JsonHelper;

public class ShoppingGuideFragment extends WebViewWithControlsFragment {

    public ShoppingGuideFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

		// Only the URL is set before super.onCreate; the title is set afterwards.
		this.url = JsonHelper.getShoppingGuideUrl();
		super.onCreate(savedInstanceState);

		this.customTitle = this.getString(StringRes2.shop_information_shopping);
		this.showMessage(customTitle);
    }

}
