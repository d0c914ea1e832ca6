/*
 * Logs analytics for a hot-sale item through Google Analytics events. It sets a flag on the owning
 * fragment the first time, so the list-view event is sent only once until that flag is reset. A
 * product impression and a list-content event are then sent on every call.
 */
package app.home.ui;

import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.core.StringResources;
import app.home.model.HotSaleItem;
import app.navigation.AnalyticsPage;

public class HotSaleClickListener implements DedupTracker.ItemListener {
    public final HomeItemCallback parent;

    public HotSaleClickListener(HomeItemCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(Object item, int position) {
        HotSaleItem saleItem = (HotSaleItem) item;
        if (!this.parent.fragment.hotSaleTracked) {
            // This flag is shared with the fragment, and setUserVisibleHint clears it, so the
            // list-view event is sent again each time the page becomes visible.
            this.parent.fragment.hotSaleTracked = true;
            // google analytics
            GaEventTracker.logViewItemList(
                    this.parent.fragment.getString(StringResources.fa_home),
                    null,
                    this.parent.fragment.getString(StringResources.ranking_mall_home_title));
        }
        // This call receives the adapter position, while the next call receives the item's own
        // 0-based position plus one.
        GaEventTracker.sendProductImpression(
                String.valueOf(saleItem.getId()),
                saleItem.getTitle(),
                position,
                AnalyticsPage.HomeHotSalePage.format(this.parent.fragment.getActivity())
        );
        GaEventTracker.logViewItemListContent(saleItem.position + 1, String.valueOf(saleItem.getId()), saleItem.getTitle());
    }
}
