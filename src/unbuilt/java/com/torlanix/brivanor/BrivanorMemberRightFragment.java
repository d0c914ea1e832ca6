/*
 * The member data is read in onCreateView and the title is shown in onActivityCreated. The benefit
 * text is written in onResume, so it is set again each time the fragment resumes.
 */
package com.torlanix.brivanor;

import common.IdRes2;
import common.LayoutRes;
import common.StringRes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.views.appcompat.ActionBarFragment;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;

/**
 * Shows the benefit text of the VIP member card passed in under the key "BRIVANOR_DATA".
 */
public class BrivanorMemberRightFragment extends ActionBarFragment {

    public TextView benefitText;
    public VipMemberDataRoot vipMemberData;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.brivanor_privacy_layout, container, false);
        benefitText = view.findViewById(IdRes2.brivanor_memberright_privacy);
        // The arguments must hold a parcelable under this key; it is read again whenever the view
        // is recreated.
        vipMemberData = getArguments().getParcelable("BRIVANOR_DATA");
        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showMessageRes(StringRes2.brivanor_memberright);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Datum and member card must both be non-null, or this getter chain throws.
        benefitText.setText(vipMemberData.getDatum().getVipShopMemberCard().getBenefit());
    }
}
