/*
 * Inflates tab_pager_layout, creates the adapter on the child fragment manager and sets it on
 * viewPager, then registers this fragment with tabLayout as the page-change listener. addTab
 * appends a page and notifies the adapter, so it works only after onCreateView has created
 * pagerAdapter. The three page callbacks are empty, for subclasses to override.
 */
package app.core.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.R;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

/**
 * A screen of tabs: the subclass adds its pages (addTab) and hands viewPager to tabLayout once they
 * are in; page changes reach onPageSelected.
 */
public class TabsFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_pager_layout, container, false);
        tabLayout = view.findViewById(R.id.tab_pager_tabs);
        viewPager = view.findViewById(R.id.tab_pager_pager);
        // The child fragment manager makes the pages this fragment's children.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The listener is registered with tabLayout, not with viewPager.
        tabLayout.setOnPageChangeListener(this);
        return view;
    }

    /**
     * pagerAdapter is null before onCreateView. notifyDataSetChanged is needed so the pager sees
     * the larger getCount.
     */
    public void addTab(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        pagerAdapter.tabs.add(new TabPagerAdapter.TabInfo(fragmentClass, args, title));
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
