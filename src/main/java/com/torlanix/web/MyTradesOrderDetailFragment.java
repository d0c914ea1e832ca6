/*
 * Deprecated fragment that takes its page URL from its navigation arguments and shows the
 * trade-detail title.
 */
package com.torlanix.web;


import com.torlanix.R;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs;

@Deprecated
public class MyTradesOrderDetailFragment extends WebViewWithControlsFragment {

    public MyTradesOrderDetailFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no arguments. Here
        // url is assigned after super.onCreate has run.
        this.url = MyTradesDetailFragmentArgs.fromBundle(requireArguments()).getExtraUrl();
        this.customTitle = this.getString(R.string.actionbar_title_trade_detail);
        this.showMessage(this.customTitle);
    }
}
