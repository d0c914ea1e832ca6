/*
 * Shows the coupon list for one coupon type read from the fragment arguments. onCreate builds the
 * adapter, both presenters and the list view from CouponErrorHandler providers and the shared
 * CouponLoadRequest. onCreateView wires them together and places the list view inside outerLayout.
 * Two disposable holders run on different lifecycles: disposableHolder is emptied in each onStop,
 * and the list presenter's composite is cleared in onDestroy. Each onResume tracks the screen and
 * asks the list presenter to load again.
 */
package com.torlanix.module.coupon.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import ca.CouponMainViewModel;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;

import da.CouponListPresenter;
import da.CouponListView;

import io.reactivex.disposables.CompositeDisposable;

import k9.StringRes2;

import m9.IdResources;
import m9.LayoutResources;

import n9.CouponComponent;
import n9.CouponErrorHandler;
import n9.CouponLoadRequest;

import o2.CouponType2;

import x9.CouponAdapter;
import x9.CouponPresenter;

import y3.DisposableBag;

public class MyCouponFragment extends RetrofitActionBarFragment {

    /**
     * 優惠券列表的畫面容器
     */
    public LinearLayout outerLayout;
    public CouponAdapter couponAdapter;
    public CouponType2 couponType;
    public CouponPresenter couponPresenter;
    public CouponListPresenter couponListPresenter;
    public CouponListView couponListView;
    public final DisposableBag disposableHolder = new DisposableBag();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Requires arguments that carry a CouponType2 under this key.
        this.couponType = (CouponType2)getArguments().getSerializable("com.torlanix.module.coupon.ui.my.coupon.type");
        CouponLoadRequest couponLoadRequest = ((CouponLoadRequest) CouponComponent.component).couponLoadRequest;

        CompositeDisposable disposables = new CompositeDisposable();
        CouponErrorHandler couponErrorHandler = new CouponErrorHandler(couponLoadRequest, this, false, disposableHolder, disposables, couponType);

        couponAdapter = couponErrorHandler.couponAdapterProvider.get();

        couponPresenter = new CouponPresenter(couponLoadRequest.brandInfoProvider.get(), couponErrorHandler.couponAdapterProvider.get(), disposableHolder, false, couponLoadRequest.couponListSettingsProvider.get(), couponErrorHandler.provideRepository());

        couponListPresenter = new CouponListPresenter(couponLoadRequest.brandInfoProvider.get(), couponErrorHandler.couponListViewProvider.get(), disposables, couponType, couponErrorHandler.provideRepository());

        // Created once per fragment and kept across view recreation, which is why onDestroyView
        // detaches it from outerLayout.
        couponListView = couponErrorHandler.couponListViewProvider.get();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutResources.my_coupon_layout, container, false);
        outerLayout = v.findViewById(IdResources.outer_linear_layout);

        couponAdapter.setPresenter(couponPresenter);

        // Scoped to the activity, so fragments of the same activity share this view model.
        CouponMainViewModel viewModel = new ViewModelProvider(requireActivity()).get(CouponMainViewModel.class);
        couponListView.setViewModel(viewModel);
        couponListView.setPresenter(couponListPresenter);
        couponListView.setupAdapter(couponAdapter);
        // The list fills the width and takes only the height its content needs.
        outerLayout.addView(couponListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list presenter's subscriptions when the fragment itself is destroyed, not
        // just its view.
        couponListPresenter.compositeDisposable.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees couponListView from its parent so the next onCreateView can add it again, since an
        // Android view can have only one parent.
        outerLayout.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        CouponListView couponListView = this.couponListView;
        couponListView.tracker.trackScreen(couponListView.getContext().getString(StringRes2.ga_my_cytero));
        // Runs on every resume, so the list reloads each time the screen returns to the
        // foreground.
        couponListPresenter.onViewCreate();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Subscriptions held in disposableHolder last only until the fragment stops.
        disposableHolder.disposeAll();
    }
}
