/*
 * Shop home screen. A CMS main-page view sits inside the pull-to-refresh layout, a pull asks it to
 * refresh, and its reload callback ends the spinner. Its timer starts on each resume and the view
 * is released on each stop.
 */
package com.torlanix.cms;

import com.torlanix.R;

import app.cms.CmsPageCallback;
import app.cms.CmsViewImpl;
import app.cms.PageType;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

public class ShopHomePageFragmentV4 extends PullToRefreshFragmentV3 implements CmsPageCallback {
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public CmsViewImpl cmsView;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With attachToRoot true, inflate returns the refresh layout itself, so rootView is the
        // SwipeRefreshLayout holding shop_home_v4.
        View rootView = inflater.inflate(R.layout.shop_home_v4, this.createRefreshLayout(inflater, container), true);

        LinearLayout contentLayout = rootView.findViewById(R.id.container);

        CmsViewImpl cmsView = new CmsViewImpl(getContext(), PageType.MainPage, null);
        cmsView.setOnCmsViewRefreshedListener(this);

        contentLayout.addView(cmsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        this.cmsView = cmsView;

        // Runs after createRefreshLayout, because setupSwipeRefresh uses the layout it stores.
        setupSwipeRefresh();

        return rootView;
    }

    @Override
    public final void onRefresh() {
        this.cmsView.refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with release in onStop; cmsView is set only in onCreateView, so resume expects
        // the view to exist.
        this.cmsView.startTimer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Same shutdown as the hidden sale page: clean up the presenter and cancel any timer.
        this.cmsView.release();
    }

    @Override
    public final void onReload() {
        stopRefreshing();
    }
}
