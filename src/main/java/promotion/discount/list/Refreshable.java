/*
 * Declares a single refresh callback that implementers run on demand.
 */
package promotion.discount.list;

public interface Refreshable {

    void refresh();
}
