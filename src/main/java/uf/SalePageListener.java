package uf;

/** Hears the taps on a sale page row of the reach-quantity list; the row itself adds to the cart. */
public interface SalePageListener {

    /** Hears nothing more than the row does. */
    class Callback implements SalePageListener {
    }
}
