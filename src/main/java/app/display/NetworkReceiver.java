/*
 * On each broadcast it checks the network. When the network is unavailable, it shows a 50 dp
 * snackbar window at the bottom of the activity. Otherwise it hands the host's manager to
 * RetailStatusManager.handleNetworkConnected. The host must be a
 * RetailStatusManager.RetailStatusHost, because its manager owns the snackbar; the holder argument
 * is not stored.
 */
package app.display;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.torlanix.R;
import app.retail.status.RetailStatusManager;
import app.theme.UiStylesKt;
import app.widget.snackbar.NetworkSnackbarClickListener;
import app.widget.snackbar.NetworkSnackbarView;

import util.StringUtils;

public class NetworkReceiver extends BroadcastReceiver {
    public final ReceiverHolder.Host callback;
    public final Activity activity;

    /**
     * Construct the receiver.
     *
     * @param holder The holder of the actual BroadcastReceiver.
     * @param host   The host that handles the network state.
     * @param activity The activity which the BroadcastReceiver is attaching to.
     */
    public NetworkReceiver(ReceiverHolder holder, ReceiverHolder.Host host, Activity activity) {
        callback = host;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Context activityContext = activity;
        // Any other Host type fails here with a ClassCastException.
        RetailStatusManager.RetailStatusHost host = (RetailStatusManager.RetailStatusHost) callback;

        if (!StringUtils.isNetworkAvailable(activityContext)) {
            NetworkSnackbarView snackbar = host.manager.networkSnackbar;
            // "window" is the window service name, the value of Context.WINDOW_SERVICE.
            WindowManager windowManager = (WindowManager) activityContext.getSystemService("window");
            // The current snackbar is dismissed before its view is replaced by a freshly inflated
            // one, whose confirm button gets a listener holding the same window manager.
            snackbar.dismiss(windowManager);
            (snackbar.view = LayoutInflater.from(activityContext).inflate(R.layout.network_snackbar, null))
                    .findViewById(R.id.network_snackbar_confirm)
                    .setOnClickListener(new NetworkSnackbarClickListener(snackbar, windowManager));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // The fixed 50 dp height is converted to pixels for this display, for example 100 px
            // at density 2.
            params.height = UiStylesKt.dpToPx(50.0F, activityContext.getResources().getDisplayMetrics());
            params.gravity = Gravity.BOTTOM;
            // A panel window is tied to the activity.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            params.windowAnimations = R.style.NySnackBarAnimation;
            // Not focusable, so key input stays with the activity; the window is laid out in
            // screen coordinates.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            windowManager.addView(snackbar.view, params);
        } else {
            RetailStatusManager.handleNetworkConnected(host.manager);
        }
    }
}
