/*
 * Each click first logs a select-content analytics event built from four string resources. All
 * events share the screen id and view type and differ in item id and label. Only then is the
 * view's NotInstallListener called, if one is set, so the event is recorded even when the listener
 * closes the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.galdatec.dialog.GaldaTecNotInstallView;

/**
 * Handles the GaldaTec not installed dialog buttons: variant 0 go to download, 1 close.
 */
public final class GaldatecNotInstallClickListener implements View.OnClickListener {
    // Picks which merged click handler runs.
    public final int variant;
    /**
     * Any Context able to resolve the string resources used for the analytics event.
     */
    public final Object context;
    /**
     * A NotInstallListener or null; with null the click is only logged.
     */
    public final Object callback;

    public GaldatecNotInstallClickListener(int variant, Object context, Object callback) {
        this.variant = variant;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int n = this.variant;
        GaldaTecNotInstallView.NotInstallListener listener;
        if (n != 0) {
            if (n != 1) {
                // Other variants raise a NullPointerException before anything is logged.
                throw null;
            }
            GaEventTracker.logSelectContent(((Context)this.context).getString(StringResources.fa_galdatec_not_install_id), ((Context)this.context).getString(StringResources.fa_galdatec_not_install_item_id_cancel), ((Context)this.context).getString(StringResources.custom_view_galdatec_not_install_next_time), ((Context)this.context).getString(StringResources.fa_galdatec_check_install_view_type));
            if ((listener = (GaldaTecNotInstallView.NotInstallListener)this.callback) != null) {
                listener.onClose();
            }
        } else {
            GaEventTracker.logSelectContent(((Context)this.context).getString(StringResources.fa_galdatec_not_install_id), ((Context)this.context).getString(StringResources.fa_galdatec_not_install_item_id_install), ((Context)this.context).getString(StringResources.custom_view_galdatec_not_install_go_download), ((Context)this.context).getString(StringResources.fa_galdatec_check_install_view_type));
            if ((listener = (GaldaTecNotInstallView.NotInstallListener)this.callback) != null) {
                listener.onGoDownload();
            }
        }
    }
}
