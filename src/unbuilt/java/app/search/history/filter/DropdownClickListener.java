/*
 * Click handler that hides the wrapped DropdownLayout and passes a null callback.
 */
package app.search.history.filter;

import android.view.View;

import com.torlanix.searchview.ui.DropdownLayout;

public class DropdownClickListener implements View.OnClickListener{

    public final DropdownLayout dropdown;

    public DropdownClickListener(DropdownLayout dropdown) {
        this.dropdown = dropdown;
    }

    @Override
    public void onClick(View v) {
        dropdown.hide(null);
    }
}
