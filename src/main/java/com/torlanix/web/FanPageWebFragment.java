/*
 * Fragment that opens a fixed page under the sidebar fan-page title. It has the host activity set
 * up its toolbar when the options menu is created. On resume, it logs a screen view only when it
 * is not nested in a parent fragment.
 */
package com.torlanix.web;

import com.torlanix.R;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import app.analytics.AnalyticsFacade;

public class FanPageWebFragment extends WebViewWithControlsFragment {

    public FanPageWebFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // url and customTitle are assigned before super.onCreate, so both are set when the base
        // setup runs.
        this.url = "https://www.facebook.com/";
        this.customTitle = this.getString(R.string.sidebar_fanpage);

        this.setHasOptionsMenu(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates no menu items. It only passes two true flags to a WebViewContentActivity host
        // and does nothing for other hosts.
        if (this.getActivity() instanceof WebViewContentActivity) {
            ((WebViewContentActivity) this.getActivity()).applyToolbarState(true, true);
        }
    }

    @Override
    public final void onResume() {

        super.onResume();

        // Logging is skipped when this fragment sits inside another fragment.
        if (this.getParentFragment() == null) {
            AnalyticsFacade.getInstance().logScreenView(this.getString(R.string.fa_fan_page), null, null);
        }

    }

}
