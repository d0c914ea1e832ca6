package app.core;

import android.app.Activity;

/**
 * The welcome page as the host of the dialogs that stop or redirect the start.
 */
public class RedirectHelper {
    public final Activity context;

    public RedirectHelper(Activity context) {
        this.context = context;
    }
}
