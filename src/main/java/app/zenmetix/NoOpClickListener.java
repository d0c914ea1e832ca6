/*
 * Dialog button listener that takes no action on click; the fragment passed to its constructor is
 * not kept.
 */
package app.zenmetix;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(MemberSettingCardFragment memberSettingCardFragment) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
