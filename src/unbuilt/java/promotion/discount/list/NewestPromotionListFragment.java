/*
 * Promotion list tab, sorted by newest, that pages through results. A first load or a
 * pull-to-refresh asks from offset 0, and each load-more asks from pageIndex, which then advances
 * by maxCount. Only load-more passes true as the third argument to loadPromotions.
 */
package promotion.discount.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.promotion.model.SortOrder;
import app.resource.PromotionStrings;

public class NewestPromotionListFragment extends PromotionDiscountDataFragment {

    /**
     * Offset for the next load-more request. It is reset to maxCount after each fresh load, so
     * with a maxCount of 20 the requests go 0, 20, 40, and so on.
     */
    public int pageIndex = 0;

    @Override
    public void onLoadMore() {
        SortOrder sortOrder = SortOrder.Newest;
        loadPromotions("Newest", pageIndex, true, "All");
        pageIndex += maxCount;
    }

    @Override
    public void loadData() {
        showProgress();
        SortOrder sortOrder = SortOrder.Newest;
        loadPromotions("Newest", 0, false, "All");
        pageIndex = maxCount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        analyticsLabel = getString(PromotionStrings.fa_promotion_list_tab_new);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // The old rows are cleared before the first page is requested again, so the refreshed list
        // does not keep stale items.
        adapter.clearItems();
        SortOrder sortOrder = SortOrder.Newest;
        loadPromotions("Newest", 0, false, "All");
        pageIndex = maxCount;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 如果有外層容器的時候，由外層容器統一setTitle()
        if (getParentFragment() == null) {
            this.setActionBarTitle(PromotionStrings.exclusive_promotion_discount_actionbar_title);
        }
    }
}
