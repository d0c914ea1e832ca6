package app.shop.product;

/**
 * The product page host, told how far the first and second screens scroll.
 */
public interface SalePageScrollCallback {

    /**
     * up is the scroll delta of the second screen's list.
     */
    void onScrollChanged(int up);

    void onFirstScreenScrolled(int up);
}
