package com.torlanix.web;

import a2.StringRes2;

import android.os.Bundle;

import m6.JsonHelper;

public class ShopServiceIntroFragment extends WebViewWithControlsFragment {

	public ShopServiceIntroFragment() {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		// The format receives the shop id and the number 1 as its two arguments.
		this.url = String.format(
				JsonHelper.getShopServiceUrlFormat(),
				JsonHelper.lineConfig.getShopId() ,
				1);
		// Set before super.onCreate along with the URL.
		this.sourceTag = "QuestionInsert";

		super.onCreate(savedInstanceState);

		this.customTitle = this.getString(StringRes2.actionbar_title_about_shop);
		this.showMessage(customTitle);
	}

}
