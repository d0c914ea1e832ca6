/*
 * Fragment that sets no URL of its own; after the base setup, it sets and shows the invoice-detail
 * title.
 */
package com.torlanix.web;


import com.torlanix.R;

import android.os.Bundle;

public class MyInvoiceDetailV2Fragment extends WebViewWithControlsFragment {
    public MyInvoiceDetailV2Fragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.customTitle = this.getString(R.string.actionbar_title_invoice_detail);
        this.showMessage(customTitle);
    }
}
