/*
 * Puts the target fragment's class name and its argument bundle into an intent for the router's
 * fragment holder activity, starts it, then lets PageTransition apply its one-time fade.
 * createIntent can also be called alone to get the intent without starting anything.
 */
package app.ui.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.torlanix.base.router.args.ContentRedirectActivityArgs;
import com.torlanix.nineyirouter.NyRouterEngine;

import app.bridge.action.ContextAction;
import app.ui.transition.PageTransition;

/**
 * Shows a fragment of the app in the content fragment holder activity: the holder reads the
 * fragment class name and its arguments from {@link ContentRedirectActivityArgs}.
 */
public class ContentRedirectRoute implements ContextAction {

    /**
     * Must be set before createIntent, which calls getName on it; the holder receives only that
     * name, not the class.
     */
    public Class<?> targetClass;
    public String action;
    public Bundle extras;

    public Intent createIntent(Context context) {
        Intent intent = new Intent().setClassName(context, NyRouterEngine.FRAGMENT_HOLDER);
        intent.setAction(action);
        intent.putExtras(new ContentRedirectActivityArgs(targetClass.getName(), extras).toBundle());
        // A context that is not an activity, such as the application, needs NEW_TASK to start an
        // activity at all.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void run(@Nullable Context context) {
        if (context != null) {
            context.startActivity(createIntent(context));
            PageTransition.apply(context);
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
