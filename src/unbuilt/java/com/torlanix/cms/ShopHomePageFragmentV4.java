package com.torlanix.cms;

import cmsres.IdRes2;
import cmsres.LayoutRes;

import cmsview.CmsLifecycleHost;
import cmsview.CmsRefreshListener;
import cmsview.CmsView;
import cmsview.PageType;

import cmsdata.CmsDataStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;

import java.util.Iterator;
import java.util.Timer;

public class ShopHomePageFragmentV4 extends PullToRefreshFragmentV3 implements CmsRefreshListener {
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public CmsView cmsView;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is the refresh layout, with the home page layout inflated into it.
        View rootView = inflater.inflate(LayoutRes.shop_home_v4, this.createRefreshLayout(inflater, container), true);

        LinearLayout contentLayout = rootView.findViewById(IdRes2.container);

        CmsView cmsView = new CmsView(getContext(), PageType.MainPage, null,
                new CmsDataStore(this.requireContext()), this, this);
        cmsView.setOnCmsViewRefreshedListener(this);

        contentLayout.addView(cmsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        this.cmsView = cmsView;

        // Called after the CmsView is in place, so a refresh can only start once cmsView is
        // assigned.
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
        this.cmsView.resume();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Same shutdown as the hidden sale page: notify ON_STOP observers, clean up the presenter,
        // cancel any timer.
        CmsView cmsView = this.cmsView;
        Lifecycle.Event event = Lifecycle.Event.ON_STOP;
        Iterator<CmsLifecycleHost.Observer> iterator = cmsView.getObservers().iterator();
        while (iterator.hasNext()) {
            iterator.next().onLifecycleEvent(event);
        }
        cmsView.getCmsPresenter().cleanUp();
        Timer timer = cmsView.timer;
        if (timer != null) {
            timer.cancel();
        }
    }
}
