/*
 * Fragment that fills the shop-service URL format with the API shop id and the number 1, and tags
 * the source as QuestionInsert. After the base setup, it sets and shows the about-shop title.
 */
package com.torlanix.web;

import com.torlanix.R;

import android.os.Bundle;

import app.cms.config.AppConfig;
import app.ui.net.AdIdProvider;

public class ShopServiceIntroFragment extends WebViewWithControlsFragment {

	public ShopServiceIntroFragment() {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// String.format fills placeholders in order: the shop id first, then 1. A format with more
		// specifiers than these two arguments throws MissingFormatArgumentException.
		this.url = String.format(
				AdIdProvider.getShopServiceUrlFormat(),
				AppConfig.ApiSettings.getShopId() ,
				1);
		this.sourceTag = "QuestionInsert";

		super.onCreate(savedInstanceState);

		this.customTitle = this.getString(R.string.actionbar_title_about_shop);
		this.showMessage(customTitle);
	}

}
