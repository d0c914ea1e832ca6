/*
 * Sort orders for search results. n, h and l reuse the same key strings and labels as the matching
 * SalePageOrder constants, and c stands for Correlation.
 */
package app.salepage.category;

import app.core.ShopApp;
import app.core.StringResources;

public enum SearchOrder implements OrderType {
    c("Correlation", StringResources.search_order_c),
    n("Newest", StringResources.search_order_n),
    h("PriceHighToLow", StringResources.search_order_h),
    l("PriceLowToHigh", StringResources.search_order_l);

    public String mOrderType;
    public int mResourceId;

    SearchOrder(String orderType, int resourceId) {
        this.mOrderType = orderType;
        this.mResourceId = resourceId;
    }

    /**
     * Same exact-match lookup as SalePageOrder; keys that exist only there, such as "Sales",
     * return null here.
     */
    public static OrderType getByOrderType(String orderType) {
        for(SearchOrder orderBy : SearchOrder.values()) {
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
        return ShopApp.getResources().getString(mResourceId);
    }

}
