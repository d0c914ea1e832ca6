/*
 * Receives focus changes from the activity's web view and does nothing with them; the activity
 * reference is only stored.
 */
package e.a.m3.productplus.web;

import android.view.View;

public class FocusChangeListener implements View.OnFocusChangeListener {

    public final TorlanixWebActivity activity;

    public FocusChangeListener(TorlanixWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {
    }
}
