/*
 * Turns item impressions from the promotion detail grid into analytics calls, chosen by the item's
 * view type. Sale page items (type 3) log their list content, and section headers (type 4) log a
 * list view under the promotion detail screen name; every other type logs nothing.
 */
package app.promotion.detail;

import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.core.ShopApp;
import com.torlanix.R;

public class PromotionDetailTracker implements DedupTracker.ItemListener {
    
    public final PromotionDetailFragment fragment;
    
    public PromotionDetailTracker(PromotionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem(Object element, int position) {
        PromotionDetailItem item = (PromotionDetailItem) element;
        switch (item.getViewType()) {
            case 3:
                PromotionDetailItem.SalePageItem salePageItem = (PromotionDetailItem.SalePageItem) item;
                // Uses the item's stored index plus one, so the first product in the source list
                // logs as 1 whatever its adapter position is.
                GaEventTracker.logViewItemListContent(salePageItem.position + 1, String.valueOf(salePageItem.salePage.SalePageId), salePageItem.salePage.Title);
                break;

            case 4:
                if (item instanceof PromotionDetailItem.PromotionProductsHeaderItem) {
                    PromotionDetailItem.PromotionProductsHeaderItem promotionProductsHeaderItem = (PromotionDetailItem.PromotionProductsHeaderItem) item;
                    // An id of 0, which the fragment passes for its products header, is logged as
                    // null; the title is whatever the header's last bind set.
                    String itemId = (promotionProductsHeaderItem.promotionId == 0) ? null : String.valueOf(promotionProductsHeaderItem.promotionId);
                    GaEventTracker.logViewItemList(fragment.getString(R.string.fa_promotion_detail), itemId, promotionProductsHeaderItem.title);
                } else if (item instanceof PromotionDetailItem.FreeGiftHeaderItem) {
                    String itemName = ShopApp.getResources().getString(R.string.promotion_header_freegift_target);
                    // Free-gift headers log an empty item id together with their fixed title.
                    GaEventTracker.logViewItemList(fragment.getString(R.string.fa_promotion_detail), "", itemName);
                }
                break;
        }
    }
}
