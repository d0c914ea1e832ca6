/*
 * Holds the application context of the Context it is built with. getInstance returns the static
 * instance, or throws IllegalStateException while that field is null.
 */
package app.prefs;

import android.content.Context;

public class RepoManager {

    public Context appContext;

    public static RepoManager instance;

    public RepoManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static RepoManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("NyRepo is not init");
        }
        return instance;
    }
}
