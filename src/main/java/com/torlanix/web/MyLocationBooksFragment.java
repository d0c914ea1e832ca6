/*
 * Fragment that loads the location-book URL and shows its title. Once the activity exists, it
 * makes the web view focusable and attaches a touch listener bound to this fragment. It then
 * assigns a layout listener built from this fragment and 150.0F.
 */
package com.torlanix.web;

import app.ui.net.AdIdProvider;

import com.torlanix.R;

import android.os.Bundle;
import android.view.View;

import bp.GlobalLayoutListener;
import bp.ViewTouchListener;



public class MyLocationBooksFragment extends WebViewWithControlsFragment {
    public MyLocationBooksFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
		this.url = AdIdProvider.getLocationBooksUrl();
		super.onCreate(savedInstanceState);
		this.customTitle = this.getString(R.string.actionbar_title_location_book);
		this.showMessage(customTitle);
    }
    
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View webView = getWebView();
		// If getWebView returns null, the focus and touch setup are skipped, but the layout
		// listener is still assigned.
		if (webView != null) {
			webView.setFocusable(true);
			webView.setOnTouchListener(new ViewTouchListener(this));
		}

    	globalLayoutListener = new GlobalLayoutListener(this, 150.0F);

	}
    
}
