/*
 * Fragment that shows member-rights HTML content under a fixed title, with a viewport tag added in
 * front of that content. When its arguments set the back flag, it registers back handling with a
 * WebViewContentActivity host and updates the bottom navigation with false.
 */
package com.torlanix.web;

import app.core.BottomNavHelper;

import com.torlanix.R;

import android.os.Bundle;




public class MemberRightFragment extends WebViewWithControlsFragment {

    public MemberRightFragment() {

    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // customTitle was set in onCreate, which runs before onActivityCreated.
        this.showMessage(customTitle);
        // Missing arguments or a missing key both count as false, and then nothing more happens.
        if (getArguments() != null && getArguments().getBoolean("com.torlanix.extra.is.need.show.back")) {
            if (getActivity() instanceof WebViewContentActivity) {
                WebViewContentActivity activity = (WebViewContentActivity) getActivity();
                activity.registerBackPress();
            }
            // Runs whenever the flag is true, even when the host is not a WebViewContentActivity.
            BottomNavHelper.updateBottomNav(getActivity(), false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // htmlContent is read after super.onCreate, and the meta tag is placed in front of it.
        this.customTitle = this.getString(R.string.member_right_announcement);
        // Disables zooming of the loaded HTML
        this.htmlContent = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n"
                + this.htmlContent;
    }

}
