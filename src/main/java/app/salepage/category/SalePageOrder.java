/*
 * Sort orders for sale page lists. Each constant pairs the key string returned by getOrderType
 * with a string resource that supplies its label.
 */
package app.salepage.category;

import app.core.ShopApp;
import app.core.StringResources;

public enum SalePageOrder implements OrderType {
    c("Curator", StringResources.salepage_order_c),
    n("Newest", StringResources.search_order_n),
    s("Sales", StringResources.salepage_order_s),
    p("PageView", StringResources.salepage_order_p),
    h("PriceHighToLow", StringResources.search_order_h),
    l("PriceLowToHigh", StringResources.search_order_l);

    /** The order of the shop's newest sale page list (`/newestsalepage` links). */
    public static final SalePageOrder Default = n;

    public String mOrderType;
    public int mResourceId;

    SalePageOrder(String orderType, int resourceId) {
        this.mOrderType = orderType;
        this.mResourceId = resourceId;
    }

    /**
     * Linear search over all constants by exact, case-sensitive key. An unknown or null key
     * returns null; for example "Sales" gives s and "sales" gives null.
     */
    public static OrderType getByOrderType(String orderType) {
        for(SalePageOrder orderBy : SalePageOrder.values()) {
            if(orderBy.getOrderType().equals(orderType))
                return orderBy;
        }
        return null;
    }

    @Override
    public String getOrderType() {
        return mOrderType;
    }

    @Override
    public String getOrderTypeString() {
        // Resolved on every call, so the label follows the app's current resources.
        return ShopApp.getResources().getString(mResourceId);
    }

}
