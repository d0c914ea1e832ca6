package app.shop.base.product.image;

import java.util.List;

/**
 * A product card that pages through several pictures of one sale page.
 */
public interface MultiImageCardView {

    void setImageUrls(List<String> urls);

    void setSalePageId(String salePageId);
}
