/*
 * Dialog button listener that finishes the activity hosting the given member settings fragment
 * whenever any of its buttons is clicked.
 */
package app.zenmetix;

import android.content.DialogInterface;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {
    public final MemberSettingCardFragment fragment;

    public FinishActivityClickListener(MemberSettingCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.getActivity().finish();
    }
}
