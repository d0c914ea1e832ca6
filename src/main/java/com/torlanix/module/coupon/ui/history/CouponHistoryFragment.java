/*
 * Pull-to-refresh screen that lists a member's coupon history. onCreateView builds a
 * CouponHistoryView and a CouponHistoryPresenter, links them, adds the view to the layout and
 * starts the first load. The presenter gets the coupon component's repository and the fragment's
 * disposables2 bag. Because onStop clears that bag, stopping the fragment clears what the
 * presenter put in it. Both the initial creation and a pull-to-refresh call the same
 * presenter.loadData.
 */
package com.torlanix.module.coupon.ui.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import couponmain.CouponMainViewModel;

import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3;
import coupon.repository.CouponRepository;

import app.analytics.AnalyticsFacade;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import java.util.Objects;

import com.torlanix.R;

import app.resources.CouponModule;
import app.resources.component.CouponComponentImpl;

import couponhistory.CouponHistoryDataSource;
import couponhistory.CouponHistoryPresenter;

import y3.DisposableBag;

import navigation.GoToCouponTabHandler;

public class CouponHistoryFragment extends PullToRefreshFragmentV3 implements
        CouponHistoryView.OnGoToCouponTabListener {

    public CouponHistoryPresenter presenter;
    public final DisposableBag disposables2 = new DisposableBag();

    /**
     * The analytics event in onResume is sent only while this is false.
     */
    public boolean hasLoaded = false;

    public CouponHistoryView couponHistoryView;

    @Nullable
    public GoToCouponTabHandler goToCouponTabHandler = null;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // With attachToRoot true, inflate returns the root made by createRefreshLayout, so view is
        // that refresh layout and the container lookup below searches inside it.
        View view = inflater.inflate(R.layout.coupon_history, createRefreshLayout(inflater, container), true);

        CouponComponentImpl c = CouponModule.getInstance().component;
        FragmentActivity activity = getActivity();
        // The fragment must be attached to an activity here, or this throws NullPointerException.
        Objects.requireNonNull(activity);
        // The same bag as the field, so clearing disposables2 in onStop affects the presenter's
        // subscriptions.
        DisposableBag disposables = disposables2;

        // Wires the history view and its presenter from the coupon component's providers
        CouponHistoryModule couponHistoryModule = new CouponHistoryModule(InstanceFactory.create(activity),
                InstanceFactory.create(this));
        // DoubleCheck caches the first instance, so both get calls below return the same object,
        // used once as the view and once as the presenter's data source.
        Provider couponHistoryViewProvider = DoubleCheck.provider(couponHistoryModule);
        couponHistoryView = (CouponHistoryView) couponHistoryViewProvider.get();
        CouponHistoryDataSource historyView = (CouponHistoryDataSource) couponHistoryViewProvider.get();
        // The coupon component's one repository for the app.
        CouponRepository couponRepository = c.couponManagerProvider.get();
        CouponHistoryPresenter historyPresenter = new CouponHistoryPresenter();
        historyPresenter.view = historyView;
        historyPresenter.disposables = disposables;
        historyPresenter.couponRepository = couponRepository;
        presenter = historyPresenter;
        FrameLayout couponHistoryContainer = view.findViewById(R.id.coupon_history_container);
        couponHistoryView.setPresenter(presenter);
        // Scoped to the host activity, so every fragment of that activity gets the same
        // CouponMainViewModel instance.
        couponHistoryView.setViewModel(new ViewModelProvider(requireActivity()).get(CouponMainViewModel.class));
        couponHistoryView.setOnGoToCouponTab(goToCouponTabHandler);
        couponHistoryContainer.addView(couponHistoryView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The first load starts as soon as the view is built, before swipe refresh is set up.
        presenter.loadData();
        setupSwipeRefresh();
        return view;
    }

    @Override
    public final void onRefresh() {
        // A pull-to-refresh runs the same load as the first display.
        presenter.loadData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!hasLoaded) {
            String title = getString(R.string.fa_e_coupon_history);
            AnalyticsFacade.getInstance().trackEvent(title, null, null);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears the bag the presenter was given when the view was created.
        disposables2.clear();
    }
}
