/*
 * Base for fragments that show promotion lists as pager tabs. onCreate makes the pager adapter on
 * the child fragment manager, and onCreateView binds the pager, the tab strip and the count view.
 * onActivityCreated attaches the adapter and restores the page index saved by onSaveInstanceState.
 * Subclasses add tabs with addTab. onDestroyView empties the tab lists because the adapter
 * outlives the view and the tabs are added again for the next view.
 */
package promotion.discount.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import app.shop.core.fragment.base.ActionBarFragment;
import app.resource.PromotionLayouts;
import app.resource.ViewId;

/**
 * Fragment to show promotion lists.
 */
public abstract class PromotionTabFragment extends ActionBarFragment
	implements ViewPager.OnPageChangeListener {

    /**
     * Bundle key for the index of the selected page.
     */
    private static final String SAVED_STATE_SELECTED_NAVIGATION_ITEM = "savedStateSelectedNavigationItem";

    // Tab widget
    public SlidingTabLayout tabLayout;
	public ViewPager viewPager;
    public PromotionPagerAdapter pagerAdapter;

    /**
     * Add promotion list type to tab list.
     *
     * @param title Tab title.
     * @param fragmentName Promotion list fragment's name which will be create while select.
     */
    public void addTab(String title, String fragmentName) {
        // Writes straight into the adapter's parallel lists; the adapter must be notified
        // afterwards before the pager shows the new page.
        PromotionPagerAdapter pagerAdapter = this.pagerAdapter;
        pagerAdapter.titles.add(title);
        pagerAdapter.fragmentNames.add(fragmentName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(this);

        // should init after setup whole view & tab.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_STATE_SELECTED_NAVIGATION_ITEM)) {
            viewPager.setCurrentItem(savedInstanceState.getInt(SAVED_STATE_SELECTED_NAVIGATION_ITEM));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pagerAdapter = new PromotionPagerAdapter(this.getContext(), this.getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires every subclass to extend PromotionCountFragment; any other subclass
        // throws ClassCastException here.
        PromotionCountFragment countFragment = (PromotionCountFragment) this;
        View fragmentView = inflater.inflate(PromotionLayouts.promote_tab_pager, container, false);
        countFragment.viewPager = (ViewPager) fragmentView.findViewById(ViewId.pager);
        countFragment.tabLayout = (SlidingTabLayout) fragmentView.findViewById(ViewId.promote_slidingtab);
        countFragment.countView = (TextView) fragmentView.findViewById(ViewId.tv_promote_discount_qty);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        pagerAdapter.notifyDataSetChanged();
        PromotionPagerAdapter pagerAdapter = this.pagerAdapter;
        // Clearing keeps tabs from doubling when the view is recreated and the subclass adds them
        // again.
        pagerAdapter.titles.clear();
        pagerAdapter.fragmentNames.clear();
        viewPager.removeAllViews();
        // Callers such as onSaveInstanceState and the subclass's onResume check for this null
        // pager.
        viewPager = null;
        super.onDestroyView();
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pager is null after onDestroyView, and in that case no page index is saved.
        if (this.viewPager != null) {
            outState.putInt(SAVED_STATE_SELECTED_NAVIGATION_ITEM, this.viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

}
