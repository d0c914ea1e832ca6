/*
 * On a click, commits the filter dropdown. The price view applies its own filters first. The
 * chosen category id is then written into a copy of the current query options, and that copy is
 * published. After that the optional refresh listener runs and the dropdown is dismissed.
 */
package app.search.history.filter;

import android.view.View;

import com.torlanix.searchview.ui.DropdownLayout;
import com.torlanix.searchview.ui.SearchFilterLayout;

import app.search.history.SearchRefreshListener;
import app.searchresult.SearchQueryOptions2;

public class FilterApplyClickListener implements View.OnClickListener{

    public final SearchFilterLayout searchFilter;

    public FilterApplyClickListener(SearchFilterLayout searchFilter) {
        this.searchFilter = searchFilter;
    }

    @Override
    public void onClick(View v) {
        // 複製 model，套用選取的分類後再寫回
        SearchFilterLayout sfl = searchFilter;
        sfl.priceFilterView.applyFilters();

        CategoryFilterView cfv = sfl.categoryFilterView;
        // The value is copied so the previous options object stays unchanged. getValue() must be
        // non-null, so the options must be set before apply.
        SearchQueryOptions2 model = cfv.queryOptionsLiveData.getValue().copy();
        model.categoryId = cfv.selectedCategoryId;
        cfv.queryOptionsLiveData.setValue(model);

        // Refresh runs after setValue, so it sees the new category id.
        SearchRefreshListener refreshListener = sfl.refreshListener;
        if (refreshListener != null) {
            refreshListener.refresh();
        }
        ((DropdownLayout)searchFilter.dropdown).dismiss(null);
    }
}
