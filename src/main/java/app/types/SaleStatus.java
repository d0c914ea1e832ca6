/*
 * Names a sale's states: normal, not started, sold out, unlisted and closed.
 */
package app.types;

public enum SaleStatus {
    Normal,
    NoStart,
    SoldOut,
    UnListing,
    IsClosed,
    ;
}
