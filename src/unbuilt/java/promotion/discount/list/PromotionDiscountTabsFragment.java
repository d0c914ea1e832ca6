/*
 * Promotion list host that builds two or three tabs, shows the selected tab's total count and
 * sends tracking events when the tab changes. Tabs are added in onActivityCreated after the base
 * class has attached the pager adapter, and the tab bar's width follows the tab count. Lists call
 * refresh through Refreshable when their data arrives, and page selection and resume call
 * refreshCurrentTab as well. refreshCurrentTab finds the current page's fragment by the tag
 * FragmentPagerAdapter gives it and copies that fragment's promotionCount into the count text.
 */
package promotion.discount.list;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.theme.UiStylesKt;
import app.resource.PromotionStrings;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Fragment to show promotion list tabs:
 * newest, coming to end and, when CRM is enabled, member loyalty.
 */
public class PromotionDiscountTabsFragment extends PromotionCountFragment implements Refreshable {

    /**
     * Stays false until onViewStateRestored, so onPageSelected calls before then refresh the count
     * but send no events.
     */
    public boolean viewStateRestored = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void refreshCurrentTab() {
        // makeFragmentName is a private static method of FragmentPagerAdapter, so it is reached by
        // reflection and invoked with a null receiver.
        try {
            Method method = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", int.class, long.class);
            method.setAccessible(true);
            // The item id equals the page position, because PromotionPagerAdapter keeps the
            // default getItemId.
            Object tag = method.invoke(null, this.viewPager.getId(), this.viewPager.getCurrentItem());
            // Find the current tab's fragment by the tag FragmentPagerAdapter gives it.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag.toString());

            if (fragment != null) {
                // Every tab class added here extends PromotionDiscountDataFragment, so the cast
                // holds; a page whose fragment has not been added yet gives null and leaves the
                // text unchanged.
                this.setCountText(((PromotionDiscountDataFragment)fragment).promotionCount);
            }
        } catch (IllegalAccessException e) {
            // Any reflection failure is printed, and the count text is left as it was.
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        this.refreshCurrentTab();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 1. Add tab
        String newestStr = getString(PromotionStrings.promotion_discount_header_newest);
        // The order of addTab calls fixes the positions, which onPageSelected relies on: 0 is
        // newest, 1 is coming to end and 2 is CRM loyalty.
        this.addTab(newestStr, NewestPromotionListFragment.class.getName());
        String endStr = getString(PromotionStrings.promotion_discount_header_coming_to_end);
        this.addTab(endStr, ComingToEndFragment.class.getName());
        if (UiStylesKt.isCrmEnabled()) {
            String crmStr = getString(PromotionStrings.promotion_discount_crm_loyalty);
            this.addTab(crmStr, CrmLoyaltyFragment.class.getName());
        }

        DisplayMetrics dm = this.tabLayout.getResources().getDisplayMetrics();
        // The count already includes the tabs just added, because addTab writes straight into the
        // adapter's lists; three tabs give a bar 297dp wide, two give 198dp.
        int tabCount = this.viewPager != null && this.viewPager.getAdapter() != null ? this.viewPager.getAdapter().getCount() : 0;
        // Tab bar is 99dp wide per tab and 48dp high.
        this.tabLayout.setLayoutParams(new RelativeLayout.LayoutParams(UiStylesKt.dpToPx(tabCount * 99, dm)
            , UiStylesKt.dpToPx(48.0F, dm)));
        this.tabLayout.setSelectedIndicatorWidth(SlidingTabLayout.IndicatorWidth.Full);

        // 2. Refresh adapter and tabs.
        this.pagerAdapter.notifyDataSetChanged();

        // Setting the pager again rebuilds the tab strip with the new titles, since the base class
        // attached it while the adapter was still empty.
        this.tabLayout.setViewPager(this.viewPager);
    }

    @Override
    public void onPageSelected(int position) {
        //onResume also calls onPageSelected; track only after onViewStateRestored.
        if (this.viewStateRestored) {
            // Position 2 exists only when CRM is enabled.
            if (position == 0) {
                //新品上市 = 最新上檔
                GaEventTracker.trackCategoryEventWithLabel(getString(StringResources.ga_category_promotion_discount_list)
                        , getString(StringResources.ga_action_promotion_discount_list_change_tab)
                        , getString(StringResources.ga_label_promotion_discount_list_newest_tab));

                GaEventTracker.logViewScreen(getString(PromotionStrings.fa_promotion_list)
                        , getString(PromotionStrings.promotion_discount_actionbar_title)
                        , getString(PromotionStrings.fa_promotion_list_tab_new)
                        , false);
            } else if (position == 1) {
                //即將結束
                GaEventTracker.trackCategoryEventWithLabel(getString(StringResources.ga_category_promotion_discount_list)
                        , getString(StringResources.ga_action_promotion_discount_list_change_tab)
                        , getString(StringResources.ga_label_promotion_discount_list_coming_to_end_tab));

                GaEventTracker.logViewScreen(getString(PromotionStrings.fa_promotion_list)
                        , getString(PromotionStrings.promotion_discount_actionbar_title)
                        , getString(PromotionStrings.fa_promotion_list_tab_come_to_end)
                        , false);
            } else if (position == 2) {
                //會員活動
                GaEventTracker.trackCategoryEventWithLabel(getString(StringResources.ga_category_promotion_discount_list)
                        , getString(StringResources.ga_action_promotion_discount_list_change_tab)
                        , getString(StringResources.ga_label_promotion_discount_list_member_loyalty_tab));

                GaEventTracker.logViewScreen(getString(PromotionStrings.fa_promotion_list)
                        , getString(PromotionStrings.promotion_discount_actionbar_title)
                        , getString(PromotionStrings.fa_promotion_list_tab_crm)
                        , false);
            }
        }

        // Runs on every selection, tracked or not, and reads the pager's current item rather than
        // position.
        this.refreshCurrentTab();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Falls back to page 0 when the pager is null, as it is after onDestroyView.
        int currItem = 0;
        if (this.viewPager != null) {
            currItem = this.viewPager.getCurrentItem();
        }

        // Replays the selection, so on return the current tab is tracked again and its count is
        // shown.
        onPageSelected(currItem);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        this.viewStateRestored = true;
    }
}
