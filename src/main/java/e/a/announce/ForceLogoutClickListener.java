/*
 * Dialog button handler that resets the helper's client first and then opens the login page with
 * the helper's context through PageNavigator.
 */
package e.a.announce;

import android.content.DialogInterface;

import app.navigation.PageNavigator;

public class ForceLogoutClickListener implements DialogInterface.OnClickListener {

    public final ForceLogoutHelper helper;

    public ForceLogoutClickListener(ForceLogoutHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.client.reset();

        PageNavigator.openLogin(helper.context, null, null);
    }
}
