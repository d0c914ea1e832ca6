/*
 * Keeps the shared ActivityStack.activities collection in step with the activities that are open,
 * and records the most recently started one in ShopApp.currentActivity. Each created activity is
 * added and each destroyed one is removed, so the collection's size follows the number of open
 * activities. When that size passes seven, one tracked activity is finished to cap the stack.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import app.display.ActivityStack;

import java.util.Iterator;

public class ActivityStackCallbacks implements Application.ActivityLifecycleCallbacks {

    public ActivityStackCallbacks(ShopApp shopApp) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityStack.activities.add(activity);
        // with more than 7 open activities, finish the first one that isn't MainActivity
        if (ActivityStack.activities.size() > 7) {
            // Activities are tried in the collection's iteration order, and the first one whose
            // class name differs from the excluded class is chosen.
            Iterator<Activity> iterator = ActivityStack.activities.iterator();
            Activity toFinish = null;
            while (iterator.hasNext()) {
                Activity candidate = iterator.next();
                ComponentName componentName = candidate.getComponentName();
                if (!componentName.getClassName().equals("com.torlanix.MainActivity")) {
                    toFinish = candidate;
                    break;
                }
            }
            // Null when every tracked activity is the excluded class; then nothing is finished and
            // the count stays above seven.
            if (toFinish != null) {
                try {
                    toFinish.finish();
                    // Removed here right away, so the next creation already sees the reduced size.
                    ActivityStack.activities.remove(toFinish);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on start rather than on create, so returning to an earlier activity also makes it
        // current.
        ShopApp.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.activities.remove(activity);
    }
}
