/*
 * Declares one setter through which a host receives a SearchDropdownView.
 */
package app.search.history;

public interface SearchDropdownHost {
    void setISearchDropdownView(SearchDropdownView view);
}
