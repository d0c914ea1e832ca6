package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.torlanix.R;

import app.bridge.action.ContextAction;

/**
 * An implicit intent to a screen of the app: PageNavigator builds it from a scheme resource
 * formatted through {@link #SCHEME_FORMAT}, and the screen's intent filter takes it.
 */
public class NavigationTarget implements ContextAction {

    /** Fills a scheme resource into the data URI, e.g. "shopcouponlist" gives "shopcouponlist://". */
    public static final String SCHEME_FORMAT = "%s://";

    public Intent intent;

    public NavigationTarget(Intent intent) {
        this.intent = intent;
    }

    /** The home page, which a screen opened on its own gets beneath it as its back stack. */
    public Intent getParentIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(SCHEME_FORMAT, context.getString(R.string.scheme_homepage))))
                .addCategory("android.intent.category.DEFAULT");
    }

    /** Starts the screen; from a context that is no activity it starts in a new task. */
    public void open(Context context) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void run(@Nullable Context context) {
        if (context != null) {
            open(context);
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
