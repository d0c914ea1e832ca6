/*
 * Coming-to-end tab of the promotion list: it requests pages sorted ComingToEnd across all page
 * types and keeps its own paging offset. loadData and onRefresh fetch from offset 0 and then set
 * the offset to one page, while each loadMore fetches at the offset and then advances it by
 * maxCount. With maxCount 50, loadData asks for items 0–49, and the next two loadMore calls ask
 * from 50 and from 100.
 */
package promotion.discount.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.resource.PromotionStrings;

/**
 * Fragment extend from @{@link PromotionDiscountDataFragment} to show closed to end promotion list.
 */
public class ComingToEndFragment extends PromotionDiscountDataFragment {

    /**
     * The offset for loading next items.
     */
    public int offset = 0;


    @Override
    public void loadMore() {
        this.loadPromotions(PROMOTION_SORT_ORDER_CLOSE_TO_END, this.offset, true, PROMOTION_PAGE_TYPE_ALL);
        // Advanced as soon as the request is sent, not when its response arrives.
        this.offset += this.maxCount;
    }

    @Override
    public void loadData() {
        this.showProgress();
        this.loadPromotions(PROMOTION_SORT_ORDER_CLOSE_TO_END, 0, false, PROMOTION_PAGE_TYPE_ALL);
        this.offset = this.maxCount;
    }

    /**
     * Sets the analytics label used by the base class's shown-row logging before the base view is
     * built.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 即將結束
        this.analyticsLabel = getString(PromotionStrings.fa_promotion_list_tab_come_to_end);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * {@inheritDoc}
     * Reset the offset value to fit new data.
     */
    @Override
    public void onRefresh() {
        // Unlike loadData, this shows no progress bar; the subscriber stops the swipe indicator
        // when the response or error arrives.
        this.adapter.clearItems();
        this.loadPromotions(PROMOTION_SORT_ORDER_CLOSE_TO_END, 0, false, PROMOTION_PAGE_TYPE_ALL);
        this.offset = this.maxCount;
    }
}
