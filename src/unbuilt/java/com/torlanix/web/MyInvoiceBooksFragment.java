package com.torlanix.web;

import a2.StringRes2;

import android.os.Bundle;

import m6.JsonHelper;

import ok.LineConfig;

public class MyInvoiceBooksFragment extends WebViewWithControlsFragment {
    public MyInvoiceBooksFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		LineConfig lineConfig = JsonHelper.lineConfig;
		// Built before super.onCreate so the base class loads this URL.
		this.url = "https://" + JsonHelper.lineConfig.getDomain() + "/MyAccount/InvoiceList?" + "&shopId=" + JsonHelper.lineConfig.getShopId();
		super.onCreate(savedInstanceState);
		// Title and message are set after super.onCreate, which does not see them.
		this.customTitle = this.getString(StringRes2.actionbar_title_invoice_book);
		this.showMessage(customTitle);
    }
}
