/*
 * Coupon detail screen whose root view is a CouponDetailView built from factories. onCreateView
 * reads the coupon id, slave id and source from the arguments. It builds a view provider and a
 * presenter provider fed by the coupon component's providers, links the presenter, activity and
 * action bar controller to the view, and sends a screen view event. onResume resumes the presenter
 * and then refreshes the view.
 */
package com.torlanix.module.coupon.ui.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;

import dq.c_2;

import java.util.Objects;

import injection.CouponComponent;
import injection.CouponLoadRequest;

import coupondata.CouponDetailNameHolder;
import coupondata.CouponDetailStateFactory;

import coupondetail.CouponDetailModule;
import coupondetail.CouponDetailPresenter;
import coupondetail.CouponDetailPresenterFactory;
import coupondetail.CouponDetailServiceFactory;
import coupondetail.CouponDetailView;

import couponres.CouponStringRes;

public class DetailFragment extends RetrofitActionBarFragment {

    public CouponDetailView view;

    public long couponId;
    public long slaveId;
    public String from;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bundle.getLong gives 0 when a key is missing, so absent ids reach the presenter as 0.
        couponId = getArguments().getLong("coupon_id");
        slaveId = getArguments().getLong("slave_id");
        from = getArguments().getString("from");
        CouponLoadRequest c = ((CouponLoadRequest) CouponComponent.instance).component;

        FragmentActivity activity = getActivity();
        // Both the host activity and the "from" argument are required; either being null throws
        // NullPointerException here.
        Objects.requireNonNull(activity);
        Long couponId2 = couponId;
        Long slaveId2 = slaveId;
        String from2 = from;
        Objects.requireNonNull(from2);

        // Wires the detail view and its presenter from the coupon component's providers
        CouponDetailModule couponDetailModule = new CouponDetailModule();
        c_2 activityFactory = c_2.a(activity);
        c_2 fromFactory = c_2.a(from2);
        // The view is built from the module, the activity, the component's detail data source
        // provider and the source string.
        fq.a_2 couponDetailViewProvider = dq.a_2.a(new CouponDetailServiceFactory(
                couponDetailModule,
                activityFactory,
                c.couponDetailDataSourceProvider,
                fromFactory
        ));
        // The presenter factory receives the view provider itself, together with the ids, the
        // source, and a state factory built from the coupon, cart, name, app id and member card
        // providers.
        fq.a_2 couponDetailPresenterProvider = dq.a_2.a(
                new CouponDetailPresenterFactory(
                        couponDetailModule,
                        couponDetailViewProvider,
                        c.couponDetailApiProvider,
                        c.couponServiceProvider,
                        c_2.a(couponId2),
                        c_2.a(slaveId2),
                        fromFactory,
                        new CouponDetailStateFactory(
                                c.couponServiceProvider,
                                c.cartDataStoreProvider,
                                new CouponDetailNameHolder(c.couponDetailNameProvider),
                                c.appIdProvider,
                                c.memberCardIdProvider
                        )
                )
        );

        // Taken from the same provider the presenter factory was given.
        view = (CouponDetailView) couponDetailViewProvider.get();
        view.setPresenter((CouponDetailPresenter) couponDetailPresenterProvider.get());
        view.setActivity(getActivity());
        // The fragment itself acts as the view's action bar controller.
        view.setActionBarController(this);

        // The screen name comes from the view's own context and is sent on every view creation.
        String screenName = view.getContext().getString(CouponStringRes.ga_cytero_detail);
        view.screenTracker.sendScreenView(screenName);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The presenter resumes before the view redraws, so updateView reflects any state the
        // resume changes.
        view.presenter.resume();
        view.updateView();
    }
}
