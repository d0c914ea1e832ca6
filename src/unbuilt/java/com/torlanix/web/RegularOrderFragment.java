package com.torlanix.web;

import a2.StringRes2;

import android.os.Bundle;

import m6.JsonHelper;

public class RegularOrderFragment extends WebViewWithControlsFragment {

    public RegularOrderFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // URL and title are both set before super.onCreate, so the base class sees the title too.
        this.url = JsonHelper.getRegularOrderUrl();
        this.customTitle = this.getString(StringRes2.brivanor_regular_order);
        super.onCreate(savedInstanceState);
        this.showMessage(this.customTitle);
    }

}
