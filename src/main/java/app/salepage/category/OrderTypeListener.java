/*
 * Callback that receives the sort order that was selected.
 */
package app.salepage.category;

public interface OrderTypeListener {
    void onOrderTypeSelected(OrderType orderType);
}
