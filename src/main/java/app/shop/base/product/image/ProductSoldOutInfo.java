package app.shop.base.product.image;

/**
 * Whether a product card shows its sale page as sold out.
 */
public interface ProductSoldOutInfo {

    boolean isSoldOut();
}
