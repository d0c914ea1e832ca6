package app.ui.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.bridge.action.ContextAction;
import app.ui.transition.PageTransition;

/**
 * Starts an activity of the app with the given intent flags and extras. With {@link #clearTask}
 * the activity starts a new task, so Back leaves the app instead of returning to earlier screens.
 */
public class ActivityRoute implements ContextAction {

    public Class<?> targetClass;
    public int flags;
    public Bundle extras;
    public boolean clearTask;

    @Override
    public void run(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, targetClass);
        intent.addFlags(flags);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
        PageTransition.apply(context);
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
