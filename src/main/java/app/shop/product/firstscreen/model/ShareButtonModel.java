package app.shop.product.firstscreen.model;

import app.salepage.SalePageItem;

/**
 * The share button row of the product page's first screen; isShared once the page was shared.
 */
public class ShareButtonModel implements SalePageItem {
    public boolean isShared;
}
