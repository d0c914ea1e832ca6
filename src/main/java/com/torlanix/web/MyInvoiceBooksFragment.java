/*
 * Fragment that loads the account invoice list for the configured shop and shows the invoice-book
 * title.
 */
package com.torlanix.web;

import app.cms.config.AppConfig;

import com.torlanix.R;

import android.os.Bundle;



public class MyInvoiceBooksFragment extends WebViewWithControlsFragment {
    public MyInvoiceBooksFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		this.url = "https://" + AppConfig.ApiSettings.getDomain() + "/MyAccount/InvoiceList?" + "&shopId=" + AppConfig.getShopId();
		super.onCreate(savedInstanceState);
		this.customTitle = this.getString(R.string.actionbar_title_invoice_book);
		this.showMessage(customTitle);
    }
}
