/*
 * Logs analytics for a recommend-sale item, following the same pattern as the hot-sale listener
 * but with its own fragment flag, page title and analytics page. The list-view event is sent once
 * per flag reset, and an impression and a content event are sent on every call.
 */
package app.home.ui;

import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.core.StringResources;
import app.home.model.RecommendSaleItem;
import app.navigation.AnalyticsPage;

public class RecommendSaleClickListener implements DedupTracker.ItemListener {

    public final HomeItemCallback parent;

    public RecommendSaleClickListener(HomeItemCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(Object item, int position) {
        RecommendSaleItem saleItem = (RecommendSaleItem) item;

        // for google analytics.
        if (!this.parent.fragment.recommendTracked) {
            // Setting the flag before logging means any later call skips the list-view event until
            // setUserVisibleHint clears recommendTracked.
            this.parent.fragment.recommendTracked = true;
            GaEventTracker.logViewItemList(
                    this.parent.fragment.getString(StringResources.fa_home),
                    null,
                    this.parent.fragment.getString(StringResources.rcmd_sale_page)
            );
        }
        GaEventTracker.sendProductImpression(
                String.valueOf(saleItem.getId()),
                saleItem.getTitle(),
                position,
                AnalyticsPage.HomeRecommendSalePage.format(this.parent.fragment.getActivity())
        );
        // The rank is the item's stored position made 1-based, so position 0 is logged as 1.
        GaEventTracker.logViewItemListContent(saleItem.position + 1, String.valueOf(saleItem.getId()), saleItem.getTitle());
    }
}
