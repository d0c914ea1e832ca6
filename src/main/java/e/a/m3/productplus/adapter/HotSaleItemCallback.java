/*
 * Logs analytics for related sale-page cards on the product second screen. The fragment installs
 * it as the adapter's listener. Items that are not RelatedSalePageModel are ignored. Matching
 * models go to the fragment's shared visibilityTracker, and the listener passed with them does the
 * logging. The fragment's hotSaleTracked flag gates the one-off list-view event.
 */
package e.a.m3.productplus.adapter;

import app.core.StringResources;
import app.navigation.AnalyticsPage;
import product.sections.model.RelatedSalePageModel;
import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.analytics2.ItemCallback;

public class HotSaleItemCallback implements ItemCallback {

    public final ProductSecondScreenFragment fragment;

    public HotSaleItemCallback(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem(Object item, int position) {
        if (item instanceof RelatedSalePageModel) {
            RelatedSalePageModel model = (RelatedSalePageModel) item;
            fragment.visibilityTracker.trackOnce(model, position, new DedupTracker.ItemListener() {
                @Override
                public void onItem(Object item1, int position1) {
                    RelatedSalePageModel trackModel = (RelatedSalePageModel) item1;
                    // The rank is reported plus one, so rank 0 is sent as 1. The impression uses
                    // the listener's position, while the list event uses the model's own position.
                    if (!fragment.hotSaleTracked) {
                        fragment.hotSaleTracked = true;
                        String list = fragment.getString(StringResources.fa_sale_page);
                        GaEventTracker.logViewItemList(list, String.valueOf(trackModel.position), null);
                    }
                    GaEventTracker.sendProductImpression(String.valueOf(trackModel.salePage.SalePageId), trackModel.salePage.Title,
                            position1, AnalyticsPage.ProductHotSale.format(fragment.getContext()));
                    GaEventTracker.logViewItemListContent(
                            trackModel.rank + 1, String.valueOf(trackModel.salePage.SalePageId), trackModel.salePage.Title);
                }
            });
        }
    }
}
