/*
 * Contract for binding a Toolbar and reacting when a view scrolls.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarController {
    void bindToolbar(Toolbar toolbar);

    void onToolbarScrolled(View view, int i, int i1);
}
