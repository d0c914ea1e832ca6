package app.shop.base.product.image;

/**
 * The picture a product card shows.
 */
public interface ProductImageInfo {

    String getImageUrl();
}
