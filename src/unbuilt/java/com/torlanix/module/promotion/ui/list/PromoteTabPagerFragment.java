package com.torlanix.module.promotion.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kd.PromotionIds;
import kd.PromotionLayouts;

import x4.ToolbarLevel;

/**
 * Promotion tabs that leave the toolbar level as it is.
 */
public class PromoteTabPagerFragment extends BasePromotionTabPagerFragment {

    @Override
    public ToolbarLevel getToolbarLevel() {

        return ToolbarLevel.DontChange;
    }

    @Override
    public View createPageView(LayoutInflater inflater, ViewGroup container) {

        // The inflater must not attach the view to the container (attachToRoot = false); the
        // fragment framework adds it.
        View view = inflater.inflate(PromotionLayouts.promote_tab_pager, container, false);
        viewPager = view.findViewById(PromotionIds.pager);
        tabLayout = view.findViewById(PromotionIds.promotion_list_tab_layout);
        progressBar = view.findViewById(PromotionIds.promotion_list_tab_progress_bar);

        return view;
    }
}
