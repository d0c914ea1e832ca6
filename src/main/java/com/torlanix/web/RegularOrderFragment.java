/*
 * Fragment that assigns the regular-order URL and title before super.onCreate, then shows that
 * title.
 */
package com.torlanix.web;

import app.ui.net.AdIdProvider;

import com.torlanix.R;

import android.os.Bundle;


public class RegularOrderFragment extends WebViewWithControlsFragment {

    public RegularOrderFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.url = AdIdProvider.getRegularOrderUrl();
        // getString works here because a fragment is already attached when onCreate is called.
        this.customTitle = this.getString(R.string.brivanor_regular_order);
        super.onCreate(savedInstanceState);
        this.showMessage(this.customTitle);
    }

}
