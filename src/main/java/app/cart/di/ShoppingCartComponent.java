package app.cart.di;

/**
 * What the cart module builds at its start and hands to the cart screens.
 */
public interface ShoppingCartComponent {
}
