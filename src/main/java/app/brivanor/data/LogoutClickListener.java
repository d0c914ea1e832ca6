package app.brivanor.data;

import android.content.DialogInterface;

import app.core.ShopApp;
import app.navigation.PageNavigator;

/**
 * Logs the member out after the confirm dialog, and returns to the home page.
 */
public class LogoutClickListener implements DialogInterface.OnClickListener {

    public final BrivaNorFragment.DialogHolder dialogHolder;

    public LogoutClickListener(BrivaNorFragment.DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShopApp.instance.getSessionManager().reset();
        PageNavigator.openHomepage(this.dialogHolder.brivaNorFragment.getActivity());
    }
}
