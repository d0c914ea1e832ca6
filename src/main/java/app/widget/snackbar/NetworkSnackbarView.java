package app.widget.snackbar;

import android.view.View;
import android.view.WindowManager;

/** The offline bar at the screen's foot, a window of its own while shown. */
public class NetworkSnackbarView {
    public View view;

    /** Removes the bar's window, if it shows. */
    public void dismiss(WindowManager windowManager) {
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
        view = null;
    }
}
