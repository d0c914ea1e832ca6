/*
 * A filter page that lets the user pick one category from a tree. It starts with an "all" entry
 * whose id is 0. It then appends the categories from the first LiveData emission and builds a
 * CategoryTreeAdapter inside the card. Picks reach selectedCategoryId through CategoryItemBinder,
 * and FilterApplyClickListener reads that field together with queryOptionsLiveData. Both setters
 * cast getContext() to LifecycleOwner, so the view must be created with a context that is one.
 */
package app.search.history.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;
import app.shop.base.livedata.ListLiveData;
import app.shop.category.tree.CategoryTreeAdapter;
import app.shop.category.tree.item.CategoryItem;
import app.shop.category.tree.item.CategoryItemImpl;
import app.searchresult.SearchCategory;
import app.searchresult.SearchQueryOptions2;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterView extends LinearLayout {

    public TextView titleView;
    public CardView cardView;

    /**
     * Stays null until a tree item is picked. FilterApplyClickListener writes this value into the
     * query options as it is.
     */
    public Integer selectedCategoryId;

    public ArrayList<SearchCategory> categories;

    public CategoryTreeAdapter categoryAdapter;

    public Context context;

    public ListLiveData<SearchQueryOptions2> queryOptionsLiveData;

    public CategoryFilterView(Context context) {
        super(context);
        this.context = context;
        // Because attachToRoot is true, the layout is inflated into this view, and the lookups
        // below search that inflated tree.
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes.search_filter_category_layout, this, true);
        titleView = view.findViewById(ViewIds.search_filter_choose_category_choose);
        cardView = view.findViewById(ViewIds.category_cardview);

        categories = new ArrayList<>();
        // The "all" entry, with id 0 and no children, is always first. Loaded categories are
        // appended after it.
        SearchCategory tmpAll = new SearchCategory(0, getResources().getString(StringResources.search_filter_category_all), new ArrayList<>());
        categories.add(tmpAll);
    }

    /**
     * Wraps each category in a CategoryItemImpl and keeps the list order. A null list gives an
     * empty result.
     */
    private ArrayList<CategoryItem> getWrappers() {
        ArrayList<CategoryItem> list = new ArrayList<>();
        if (categories != null) {
            for (SearchCategory x : categories) {
                list.add(new CategoryItemImpl(x));
            }
        }
        return list;
    }

    public void setCategories(LiveData<List<SearchCategory>> categorysLiveData) {
        LifecycleOwner own = (LifecycleOwner) getContext();
        categorysLiveData.observe(own, new Observer<List<SearchCategory>>() {
            @Override
            public void onChanged(List<SearchCategory> list) {
                // Appends to the list and does not replace it, so the "all" entry stays at index
                // 0.
                categories.addAll(list);
                titleView.setText(StringResources.search_filter_category_all);
                categoryAdapter = new CategoryTreeAdapter(context, getWrappers(), true);
                cardView.addView(categoryAdapter.rootView);
                categoryAdapter.callback = new CategoryItemBinder(CategoryFilterView.this);
                // Both the tree adapter and its item adapter get the same binder, so a pick at
                // either level updates this view.
                categoryAdapter.itemAdapter.callback = categoryAdapter.callback;
                // Runs once: after the first emission the observer removes itself. Without this,
                // each emission would add the categories again and put another tree root into
                // cardView.
                categorysLiveData.removeObserver(this);
            }
        });
    }

    /**
     * Stored so that FilterApplyClickListener can read the current options and publish a changed
     * copy.
     */
    public void setQueryOptionsLiveData(ListLiveData<SearchQueryOptions2> queryOptionsLiveData) {
        this.queryOptionsLiveData = queryOptionsLiveData;
        this.queryOptionsLiveData.observe((LifecycleOwner)getContext(), new Observer<SearchQueryOptions2>() {
            @Override
            public void onChanged(SearchQueryOptions2 queryOptions) {
            }
        });
    }

    /**
     * categoryAdapter exists only after the first category emission, so call this method only
     * after that.
     */
    public void setSelectedItem(int categoryId) {
        categoryAdapter.selectItem(categoryId);
    }
}
