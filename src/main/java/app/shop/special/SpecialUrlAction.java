package app.shop.special;

import android.content.Context;

import androidx.annotation.Nullable;

import app.bridge.action.ContextAction;
import app.ui.radio.Navigator;

/**
 * A special page of the shop (a link under AppConfig's special url prefix): it opens in the app's
 * web page.
 */
public class SpecialUrlAction implements ContextAction {

    public final String url;

    public SpecialUrlAction(String url) {
        this.url = url;
    }

    @Override
    public void run(@Nullable Context context) {
        if (context != null) {
            Navigator.openURL(context, url, false);
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
