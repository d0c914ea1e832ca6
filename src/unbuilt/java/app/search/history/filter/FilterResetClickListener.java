/*
 * On a click, publishes the current query options again without changing them, then dismisses the
 * filter dropdown.
 */
package app.search.history.filter;

import android.view.View;

import com.torlanix.searchview.ui.DropdownLayout;
import com.torlanix.searchview.ui.SearchFilterLayout;

import app.shop.base.livedata.ListLiveData;
import app.searchresult.SearchQueryOptions2;

public class FilterResetClickListener implements View.OnClickListener {

    public final SearchFilterLayout searchFilter;

    public FilterResetClickListener(SearchFilterLayout searchFilter) {
        this.searchFilter = searchFilter;
    }

    @Override
    public void onClick(View v) {
        ListLiveData<SearchQueryOptions2> liveData = searchFilter.liveData;
        // Setting the same value dispatches it to the observers again, so they receive the current
        // options even though nothing changed.
        liveData.setValue(liveData.getValue());
        ((DropdownLayout)searchFilter.dropdown).dismiss(null);
    }
}
