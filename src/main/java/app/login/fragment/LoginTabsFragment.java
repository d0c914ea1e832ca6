/*
 * Two-tab login container built on TabsFragment's pager, with a phone login/register tab and a
 * shop login tab. Activity results are fanned out to every page fragment, and switching to either
 * tab records an analytics event.
 */
package app.login.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsFacade;
import com.torlanix.R;
import app.core.tabs.TabPagerAdapter;
import app.core.tabs.TabsFragment;

import java.util.ArrayList;

public class LoginTabsFragment extends TabsFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first tab is added with a title through addTab. The second is appended straight to
        // the adapter's tab list with an empty title, so the adapter must be notified before the
        // tab layout binds to the pager.
        this.addTab(this.getString(R.string.login_tab_phone_login), LoginRegisterFragment.class, new Bundle());
        Bundle bundle = new Bundle();
        TabPagerAdapter pagerAdapter = this.pagerAdapter;
        TabPagerAdapter.TabInfo tabInfo = new TabPagerAdapter.TabInfo(OwnShopLoginFragment.class, bundle, "");
        pagerAdapter.tabs.add(tabInfo);
        pagerAdapter.notifyDataSetChanged();
        this.pagerAdapter.notifyDataSetChanged();
        this.tabLayout.setViewPager(this.viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The count is zero when there is no pager or adapter, so nothing is forwarded before the
        // tabs exist; getItem supplies the fragment at each position.
        for (int i = 0; i < (this.viewPager == null || this.viewPager.getAdapter() == null ? 0 : this.viewPager.getAdapter().getCount()); ++i) {
            fragments.add(this.pagerAdapter.getItem(i));
        }
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the phone login/register tab and 1 the shop login tab, matching the order
        // added in onActivityCreated; other positions log nothing.
        if (position == 0) {
            AnalyticsFacade.getInstance().trackEvent(this.getString(app.core.StringResources.ga_category_ui_action),
                    this.getString(app.core.StringResources.ga_action_btn_press),
                    this.getString(R.string.ga_switching_tab_smartphone_login_register));
        } else if (position == 1) {
            AnalyticsFacade.getInstance().trackEvent(this.getString(app.core.StringResources.ga_category_ui_action),
                    this.getString(app.core.StringResources.ga_action_btn_press),
                    this.getString(R.string.ga_switching_tab_shop_login));
        }
    }
}
