package app.shop.product;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

/**
 * A screen that shows a sale page and, on request, its add-to-cart (SKU) dialog.
 */
public interface SalePageView {
    void showAddToCartDialog(SalePageWrapper salePage);
}
