package app.shop.module.cart.ui.checkout.store.item;

/**
 * A row of the pickup store list; getResult gives what the row shows.
 */
public interface StoreItem {
    Object getResult();
}
