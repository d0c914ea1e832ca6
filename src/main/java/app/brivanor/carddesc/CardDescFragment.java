/*
 * Shows a member card or member-level description as a web page. onCreate reads the card name and
 * description type from the fragment arguments and puts a viewport meta tag in front of the
 * inherited htmlContent. onActivityCreated then sets a formatted title, but only for the card
 * description type. It also updates the bottom navigation and resets the action bar when the host
 * is a ContentFragmentHolderActivity.
 */
package app.brivanor.carddesc;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.ContentFragmentHolderActivity;

import app.core.BottomNavHelper;
import app.core.StringResources;
import app.web.WebFragment;

public class CardDescFragment extends WebFragment {

    public String memberCardName;

    public String descType; // CardDesc or MemberLevelDesc

    public enum CardDescType {
        CardDesc,
        MemberLevelDesc
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The string is compared with the enum constant's name, so only "CardDesc" gets a title
        // here; "MemberLevelDesc" and the empty default keep whatever title is already set.
        if (CardDescType.CardDesc.toString().equals(descType)) {
            setTitle(getString(StringResources.member_level_card_desc, memberCardName));
        }
        BottomNavHelper.INSTANCE.updateBottomNav(getActivity(),false);
        if (getActivity() instanceof ContentFragmentHolderActivity) {
            ((ContentFragmentHolderActivity) getActivity()).resetActionBar();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing key falls back to an empty string rather
        // than null.
        memberCardName = getArguments().getString("MemberCardName", "");
        descType = getArguments().getString("DescType", "");
        String viewport = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1,user-scalable=no,maximum-scale=1.0\">\n";
        htmlContent = viewport + htmlContent;

    }

}
