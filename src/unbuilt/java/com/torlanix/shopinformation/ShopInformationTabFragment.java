/*
 * Shows shop information as tabs in an action-bar fragment. onCreateView inflates the tab layout,
 * the pager and the progress bar into fields, then starts a shop-information request using the
 * configured shop id and name. The response goes to a ShopInformationObserver that is given this
 * fragment, and addDisposable registers the subscription with the base fragment. The title depends
 * on the shop type, and the tab strip is elevated each time the fragment resumes.
 */
package com.torlanix.shopinformation;

import a2.ApiCallHelper;
import a2.IdRes2;
import a2.LayoutRes;
import a2.StringRes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import o2.ShopConfig;

import vm.ShopInformationObserver;

import x4.ToolbarLevel;

public class ShopInformationTabFragment extends RetrofitActionBarFragment {

    public static final int defaultTabIndex = 0;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressBar progressBar;

    public ShopInformationTabFragment() {

    }

    @Override
    public ToolbarLevel getToolbarLevel() {
        return ToolbarLevel.LevelZero;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shops of type 2 get the v2 sidebar wording as their title; every other type gets the
        // standard title.
        this.showMessageRes(ShopConfig.getShopType() == 2 ?
                StringRes2.sidebar_shop_info_wording_v2
                : StringRes2.actionbar_title_shop_information);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.shop_intro_tab_layout, container, false);
        this.tabLayout = v.findViewById(IdRes2.shop_intro_tabs);
        this.viewPager = v.findViewById(IdRes2.shop_intro_view_pager);
        this.progressBar = v.findViewById(IdRes2.shop_intro_progress_bar);

        int shopId = ShopConfig.getShopId();
        String shopName = ShopConfig.getShopName();

        // The view fields are assigned before the request starts, and a new request is made every
        // time the view is created.
        this.addDisposable((Disposable) ApiCallHelper.wrap(TorlaNixApiClient.instance
                .brandUIApi
                .getShopInformation(shopId, shopName))
                .subscribeWith(new ShopInformationObserver(this)));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The elevation is applied again on every resume rather than once.
        ToolbarLevel.elevate(tabLayout, ToolbarLevel.LevelOne);
    }

}
