package app.retail.status;

import android.app.Activity;
import android.view.WindowManager;

import app.display.ReceiverHolder;
import app.widget.snackbar.NetworkSnackbarView;

/** Keeps a screen's network state: the offline bar while the network is gone. */
public class RetailStatusManager {
    public final Activity activity;
    public final NetworkSnackbarView networkSnackbar = new NetworkSnackbarView();

    public RetailStatusManager(Activity activity) {
        this.activity = activity;
    }

    /** The network is back: the offline bar goes. */
    public static void handleNetworkConnected(RetailStatusManager manager) {
        manager.networkSnackbar.dismiss((WindowManager) manager.activity.getSystemService("window"));
    }

    /** The host that a screen's network receiver reports to. */
    public static class RetailStatusHost implements ReceiverHolder.Host {
        public final RetailStatusManager manager;

        public RetailStatusHost(RetailStatusManager manager) {
            this.manager = manager;
        }
    }
}
