/*
 * Web view fragment for the loyalty point rules that sets its custom title from a string resource
 * when created.
 */
package com.torlanix.brivanor.v2.loyaltypoint;

import com.torlanix.R;

import android.os.Bundle;

import com.torlanix.web.WebViewWithControlsFragment;

public class LoyaltyPointRuleFragment extends WebViewWithControlsFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored in the inherited customTitle field as well as shown.
        customTitle = this.getString(R.string.actionbar_title_loyalty_point_instruction);
        showMessage(customTitle);
    }
}
