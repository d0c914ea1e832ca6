/*
 * Responds to a DropdownLayout search trigger by passing a LayoutMode to
 * SearchResultFragment.applyListMode for a given fragment. Modes 0 and 1 make the same call, so
 * the mode only rejects other values.
 */
package unnamed;

import app.salepage.category.LayoutMode;
import app.searchresult.SearchResultFragment;

import com.torlanix.searchview.ui.DropdownLayout;

public final class SearchDropdownListener implements DropdownLayout.OnSearchTriggeredListener {
    public final int mode;
    /**
     * Despite its name, this field is cast to SearchResultFragment and suggestion is cast to
     * LayoutMode when the search fires, so a wrong type fails only at that point.
     */
    public final Object presenter;
    public final Object suggestion;

    @Override // com.torlanix.searchview.ui.DropdownLayout.OnSearchTriggeredListener
    public final void onSearchTriggered() {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                SearchResultFragment.applyListMode((SearchResultFragment) this.presenter, (LayoutMode) this.suggestion);
            } else {
                throw null;
            }
        } else {
            SearchResultFragment.applyListMode((SearchResultFragment) this.presenter, (LayoutMode) this.suggestion);
        }
    }

    public SearchDropdownListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.presenter = obj;
        this.suggestion = obj2;
    }
}
