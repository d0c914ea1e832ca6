package app.search.history;

import com.torlanix.searchview.ui.DropdownLayout;

/**
 * handed to a {@link SearchDropdownHost}
 */
public interface SearchDropdownView {

    /** Hides the dropdown, then runs callback (when given). */
    void hide(DropdownLayout.HideCallback callback);
}
