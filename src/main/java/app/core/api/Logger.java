package app.core.api;

import android.util.Log;

/**
 * Logs the HTTP traffic of the API clients at the given android.util.Log priority.
 */
public class Logger {
    public final int priority;

    public Logger(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "TorlaNixApi", message);
    }
}
