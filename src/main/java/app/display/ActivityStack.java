package app.display;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's created activities, oldest first, as ActivityStackCallbacks keeps them.
 */
public final class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }
}
