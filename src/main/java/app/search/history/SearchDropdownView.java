package app.search.history;

/**
 * handed to a {@link SearchDropdownHost}
 */
public interface SearchDropdownView {

}
