/*
 * Serves a fixed list of prebuilt filter page views to a ViewPager. Pages are added to and removed
 * from the container, not inflated, so each pageViews entry is one View that is reused. Each View
 * is also its own page key. Titles come from the runtime class of each page.
 */
package app.search.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.core.ShopApp;
import app.core.StringResources;
import app.search.history.filter.CategoryFilterView;
import app.search.history.filter.PriceFilterView;

import java.util.ArrayList;

public class FilterPagerAdapter extends PagerAdapter {

    /**
     * Fill this list before the pager reads getCount. Changes made later need
     * notifyDataSetChanged.
     */
    public ArrayList<View> pageViews = new ArrayList<>();

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        // The View itself is returned as the key, which lets the identity test in isViewFromObject
        // match it.
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        View view = pageViews.get(position);
        if (view instanceof PriceFilterView) {
            return ShopApp.getResources().getString(StringResources.search_filter_choose_condition);
        } else if (view instanceof CategoryFilterView) {
            return ShopApp.getResources().getString(StringResources.search_filter_category);
        }
        // Any other page type falls back to PagerAdapter's default title.
        return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
