package com.torlanix.web;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the title of a web activity's toolbar.
 */
final class ToolbarHelper {

    private ToolbarHelper() {
    }

    static void setTitle(String title, AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
