/*
 * When the offline bar's button is tapped, closes the bar through the window manager passed in;
 * dismiss removes the view only while it is attached.
 */
package app.widget.snackbar;

import android.view.View;
import android.view.WindowManager;

/** The offline bar's confirm button: closes the bar. */
public class NetworkSnackbarClickListener implements View.OnClickListener {
    private final NetworkSnackbarView snackbar;
    private final WindowManager windowManager;

    public NetworkSnackbarClickListener(NetworkSnackbarView snackbar, WindowManager windowManager) {
        this.snackbar = snackbar;
        this.windowManager = windowManager;
    }

    @Override
    public void onClick(View v) {
        snackbar.dismiss(windowManager);
    }
}
