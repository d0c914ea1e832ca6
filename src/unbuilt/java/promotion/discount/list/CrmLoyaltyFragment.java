/*
 * Member loyalty tab of the promotion list: it pages through promotions sorted Newest and limited
 * to the CRM loyalty page type. The base class passes the fragment's crmMemberCardId with each
 * request. A first load or refresh fetches from offset 0 and leaves the offset at maxCount, and
 * each loadMore fetches at the offset and then grows it by maxCount.
 */
package promotion.discount.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.resource.PromotionStrings;

public class CrmLoyaltyFragment extends PromotionDiscountDataFragment {

    /**
     * The offset for loading next items.
     */
    public int offset = 0;

    @Override
    public void loadMore() {
        this.loadPromotions(PROMOTION_SORT_ORDER_NEWEST, this.offset, true, PROMOTION_PAGE_TYPE_CRM_LOYALTY);
        this.offset = this.offset + this.maxCount;
    }

    @Override
    public void loadData() {
        this.showProgress();
        this.loadPromotions(PROMOTION_SORT_ORDER_NEWEST, 0, false, PROMOTION_PAGE_TYPE_CRM_LOYALTY);
        this.offset = this.maxCount;
    }

    /**
     * The label must be set before the base view exists, because the row logging reads it when
     * items are shown.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.analyticsLabel = getString(PromotionStrings.fa_promotion_list_tab_crm);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * {@inheritDoc}
     * Reset the offset value to fit new data.
     */
    @Override
    public void onRefresh() {
        this.adapter.clearItems();
        this.loadPromotions(PROMOTION_SORT_ORDER_NEWEST, 0, false, PROMOTION_PAGE_TYPE_CRM_LOYALTY);
        this.offset = this.maxCount;
    }
}
