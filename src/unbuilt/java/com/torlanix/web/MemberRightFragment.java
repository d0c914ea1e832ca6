package com.torlanix.web;

import a2.ActivityHelper;
import a2.StringRes2;

import android.os.Bundle;

import b.UrlBuilder;

import cg.ActivityCallback;

import com.torlanix.activity.NyBaseDrawerActivity;

public class MemberRightFragment extends WebViewWithControlsFragment {

    public MemberRightFragment() {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // customTitle is set in onCreate, which runs before this method.
        this.showMessage(customTitle);
        // The back navigation and activity setup apply only when the arguments ask for a back
        // button.
        if (getArguments() != null && getArguments().getBoolean("com.torlanix.extra.is.need.show.back")) {
            if (getActivity() instanceof WebViewContentActivity) {
                NyBaseDrawerActivity activity = (WebViewContentActivity) getActivity();
                activity.setBackNavigation(new ActivityCallback(activity, 1));
            }
            ActivityHelper.configure(getActivity(), false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // htmlContent is read after super.onCreate, which therefore has to run first.
        this.customTitle = this.getString(StringRes2.member_right_announcement);
        // Disables zooming of the loaded HTML
        this.htmlContent = UrlBuilder.prependToHtml("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n",
                this.htmlContent);
    }

}
