package com.torlanix.web;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the title of a web activity's toolbar, or of its custom view when the bar shows only that.
 */
final class ToolbarHelper {

    private ToolbarHelper() {
    }

    static void setTitle(String title, AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            // A bar that shows only its custom view gets the title as that view.
            if ((actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM) != 0) {
                TextView titleView = new TextView(actionBar.getThemedContext());
                titleView.setText(title);
                actionBar.setCustomView(titleView);
            }
        }
    }
}
