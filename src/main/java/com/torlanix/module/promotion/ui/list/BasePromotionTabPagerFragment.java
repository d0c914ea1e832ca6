/*
 * Hosts a tab strip bound to a ViewPager and a pager adapter, and leaves the layout to subclasses
 * through createPageView. Subclasses must assign viewPager and tabLayout there, because
 * onActivityCreated uses both right away. Pages are registered with addPageEntry as title and
 * class-name pairs on the adapter's lists. The selected tab index is saved with the state and
 * restored in onActivityCreated. If the adapter does not yet have that many pages, the index waits
 * in pendingItemIndex until a data-set notification shows enough pages, and onDestroyView unhooks
 * that observer and empties the page lists.
 */
package com.torlanix.module.promotion.ui.list;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.appcompat.ActionBarFragment;

import promotion.discount.list.PromotionPagerAdapter;

import app.theme.ThemeColorManager;

public abstract class BasePromotionTabPagerFragment extends ActionBarFragment
        implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public PromotionPagerAdapter pagerAdapter;
    public ProgressBar progressBar;

    // Restored tab index waiting for its page to be added.
    private int pendingItemIndex = -1;

    /**
     * Runs on each adapter notifyDataSetChanged. For example, with a pending index of 2, nothing
     * happens while the count is 1, and the pager moves to page 2 once the count reaches 3.
     */
    private final DataSetObserver pendingItemObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (viewPager != null && pendingItemIndex >= 0
                    && pendingItemIndex < pagerAdapter.getCount()) {
                int index = pendingItemIndex;
                // Reset before selecting, so the restored index is applied once and later
                // notifications leave the user's choice alone.
                pendingItemIndex = -1;
                viewPager.setCurrentItem(index);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate so addPageEntry can fill it before any view exists. The child fragment
        // manager makes this fragment own the page fragments.
        pagerAdapter = new PromotionPagerAdapter(getContext(), getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Subclasses must set viewPager and tabLayout here or onActivityCreated fails.
        return this.createPageView(inflater, container);
    }

    /**
     * 主要為了讓子類別實作此 method, 千萬不要在 ViweGroup inflate
     *
     * @param inflater LayoutInflater for inflate view
     * @param container ViewGroup
     * @return Page view
     */
    public abstract View createPageView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Registered after setAdapter so later page additions can apply a pending restored index.
        pagerAdapter.registerDataSetObserver(pendingItemObserver);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(ThemeColorManager.getInstance().getMainThemeColor());

        // setup current page
        if (savedInstanceState != null && savedInstanceState
                .containsKey("savedStateSelectedNavigationItem")) {
            int currentItemIndex = savedInstanceState.getInt("savedStateSelectedNavigationItem");
            // Tried at once for the case where the page already exists.
            viewPager.setCurrentItem(currentItemIndex);
            // For example, a saved index of 3 with only 2 pages is kept and applied by
            // pendingItemObserver after more pages arrive.
            if (currentItemIndex >= pagerAdapter.getCount()) {
                pendingItemIndex = currentItemIndex;
            }
        }
    }

    /**
     * setup a page entry
     *
     * @param pageTitle the page title
     * @param className class name of the page
     */
    public final void addPageEntry(String pageTitle, String className) {

        // Titles and class names are appended in step, so the same index refers to one page in
        // both lists. The pager sees new entries only after the adapter is notified.
        PromotionPagerAdapter pagerAdapter = this.pagerAdapter;
        pagerAdapter.titles.add(pageTitle);
        pagerAdapter.fragmentNames.add(className);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // viewPager is null after onDestroyView, so no index is saved for a fragment without a
        // view.
        if (viewPager != null) {
            outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Empty page-change hooks that subclasses may override.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        // Unregistered before the notification so the pending-index logic cannot fire during
        // teardown.
        pendingItemIndex = -1;
        pagerAdapter.unregisterDataSetObserver(pendingItemObserver);
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.titles.clear();
        pagerAdapter.fragmentNames.clear();
        viewPager.removeAllViews();
        // Nulling the pager makes onSaveInstanceState skip saving once the view is gone.
        viewPager = null;
        super.onDestroyView();
    }
}
