/*
 * Sends clicks on home list items to the fragment's shared clickDispatcher, attaching the
 * analytics listener that matches the item's type.
 */
package app.home.ui;

import app.analytics2.ItemCallback;
import app.home.model.HomeItemBase;
import app.home.model.HotSaleItem;
import app.home.model.RecommendSaleItem;

public class HomeItemCallback implements ItemCallback {

    public final ShopHomeFragment fragment;

    public HomeItemCallback(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object, int position) {
        HomeItemBase item = (HomeItemBase) object;

        // Only recommend-sale and hot-sale items are forwarded, and any other HomeItemBase is
        // ignored; a non-HomeItemBase object throws ClassCastException at the cast.
        if (item instanceof RecommendSaleItem) {
            this.fragment.clickDispatcher.trackOnce(item, position, new RecommendSaleClickListener(this));
        } else if (item instanceof HotSaleItem) {
            this.fragment.clickDispatcher.trackOnce(item, position, new HotSaleClickListener(this));
        }
    }
}
