/*
 * Sort order exposing a key string and a localized display label.
 */
package app.salepage.category;

public interface OrderType {
    String getOrderType();
    String getOrderTypeString();
}
