/*
 * Concrete tab pager that inflates promote_tab_pager and binds the pager, tab layout and progress
 * bar the base class needs, leaving the toolbar elevation unchanged.
 */
package com.torlanix.module.promotion.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.torlanix.R;

import app.theme.Elevation;

public class PromoteTabPagerFragment extends BasePromotionTabPagerFragment {

    @Override
    public Elevation getToolbarLevel() {

        return Elevation.DontChange;
    }

    @Override
    public View createPageView(LayoutInflater inflater, ViewGroup container) {

        // Not attached to the container, because the base class returns this view from
        // onCreateView.
        View view = inflater.inflate(R.layout.promote_tab_pager, container, false);
        viewPager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.promotion_list_tab_layout);
        progressBar = view.findViewById(R.id.promotion_list_tab_progress_bar);

        return view;
    }
}
