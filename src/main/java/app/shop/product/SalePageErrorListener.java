package app.shop.product;

/**
 * Told when a sale page request made from the screen fails.
 */
public interface SalePageErrorListener {
    void onLoadError(Throwable throwable) throws Exception;
}
