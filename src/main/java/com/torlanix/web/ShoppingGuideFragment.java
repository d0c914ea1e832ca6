/*
 * Fragment that loads the shopping-guide URL, assigned before super.onCreate, and then sets and
 * shows the shopping title.
 */
package com.torlanix.web;

import app.ui.net.AdIdProvider;

import com.torlanix.R;

import android.os.Bundle;


public class ShoppingGuideFragment extends WebViewWithControlsFragment {

    public ShoppingGuideFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

		this.url = AdIdProvider.getShoppingGuideUrl();
		super.onCreate(savedInstanceState);

		this.customTitle = this.getString(R.string.shop_information_shopping);
		this.showMessage(customTitle);
    }

}
