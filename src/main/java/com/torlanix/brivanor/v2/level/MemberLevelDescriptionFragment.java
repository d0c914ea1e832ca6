/*
 * Web view fragment that shows a member level or member card description. onCreate reads the card
 * name and description type from the arguments and combines a viewport meta tag with the inherited
 * htmlContent. onActivityCreated sets a title only for card descriptions, updates the bottom
 * navigation and tells a ContentFragmentHolderActivity host that content has loaded.
 */
package com.torlanix.brivanor.v2.level;

import app.core.BottomNavHelper;
import com.torlanix.R;

import android.os.Bundle;

import androidx.annotation.Nullable;

import util.UrlBuilder;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.web.WebViewWithControlsFragment;

public class MemberLevelDescriptionFragment extends WebViewWithControlsFragment {
    public enum DescriptionType {
        CardDesc, MemberLevelDesc
    }

    public String memberCardName;
    public String descType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values default to an empty string when the key is missing, so they are never null.
        memberCardName = getArguments().getString("MemberCardName", "");
        descType = getArguments().getString("DescType", "");
        // Runs after super.onCreate, so it combines the tag with htmlContent as the parent left
        // it.
        htmlContent = UrlBuilder.build("<meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n", htmlContent);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // toString on an enum constant gives its name, so only a descType of "CardDesc" sets a
        // title; "MemberLevelDesc" or "" leaves the title unset here.
        if (DescriptionType.CardDesc.toString().equals(descType)) {
            String title = getString(R.string.member_level_card_desc, memberCardName);
            showMessage(title);
        }

        BottomNavHelper.updateBottomNav(getActivity(), false);
        if (getActivity() instanceof ContentFragmentHolderActivity) {
            ((ContentFragmentHolderActivity) getActivity()).onContentLoaded();
        }
    }
}
