package app.action.wrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.bridge.action.ContextAction;
import app.ui.route.ActivityRoute;
import app.ui.route.ContentRedirectRoute;

/**
 * Opens a screen by its class: an activity is started itself, a fragment is shown in the content
 * fragment holder activity; {@link #extras} go to the activity or become the fragment's arguments.
 */
public class ActivityNavigator implements ContextAction {

    public final Class<?> targetClass;
    public Bundle extras;

    private ActivityNavigator(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public static ActivityNavigator set(Class<?> targetClass) {
        return new ActivityNavigator(targetClass);
    }

    @Override
    public void run(@Nullable Context context) {
        if (Activity.class.isAssignableFrom(targetClass)) {
            ActivityRoute route = new ActivityRoute();
            route.targetClass = targetClass;
            route.extras = extras;
            route.run(context);
        } else {
            ContentRedirectRoute route = new ContentRedirectRoute();
            route.targetClass = targetClass;
            route.extras = extras;
            route.run(context);
        }
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
