/*
 * Declares one no-argument hook, which FilterApplyClickListener calls after new filter options are
 * published.
 */
package app.search.history;

public interface SearchRefreshListener {
    void refresh();
}
