/*
 * Passes each zoom-in button click to the activity's web view; the webView field is read at click
 * time, not captured.
 */
package e.a.m3.productplus.web;

import android.view.View;

public class ZoomInClickListener implements View.OnClickListener {

    public final TorlanixWebActivity activity;

    public ZoomInClickListener(TorlanixWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        this.activity.webView.zoomIn();
    }
}
