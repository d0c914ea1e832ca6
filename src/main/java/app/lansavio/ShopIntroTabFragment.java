/*
 * Hosts the shop information screen: a tab strip, a view pager and a progress bar. onCreateView
 * caches the three views, then requests shop information for the configured shop id and the
 * selected language. ShopInformationObserver fills the pager when the response arrives, calling
 * the build methods below to pack each part of the response into a tab's argument bundle. The keys
 * written there are the ones the tab fragments read back.
 */
package app.lansavio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.data.model.lansavio.ShopInformationData;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.util.string.FormatUtils;
import app.util.LocaleManager;
import app.cms.config.AppConfig;
import com.torlanix.R;
import app.core.StringResources;
import app.core.ViewIds;
import app.ui.fragment.BaseFragment2;
import app.theme.Elevation;

import io.reactivex.disposables.Disposable;

public class ShopIntroTabFragment extends BaseFragment2 {

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    public ProgressBar progressBar;

    @Override
    public Elevation getToolbarLevel() {
        // The toolbar stays flat while onResume raises the tab strip, so the shadow appears under
        // the tabs.
        return Elevation.LevelZero;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(StringResources.actionbar_title_shop_information);
    }

    @Override
    public void onResume() {
        super.onResume();
        Elevation.elevate(this.tabLayout, Elevation.LevelOne);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_intro_tab_layout, container, false);
        // These fields are set before the request starts because the observer reads them in
        // onNext.
        this.tabLayout = (SlidingTabLayout) view.findViewById(ViewIds.shop_intro_tabs);
        this.viewPager = (ViewPager) view.findViewById(ViewIds.shop_intro_view_pager);
        this.progressBar = (ProgressBar) view.findViewById(ViewIds.shop_intro_progress_bar);
        // subscribeWith returns the subscriber passed in, which is cast so addDisposable can track
        // the request.
        Disposable disposable = (Disposable) FormatUtils.applySchedulers(
                TorlaNixApiClient.instance.webApiService
                        .getShopInformation(
                                AppConfig.instance.getShopId(),
                                LocaleManager.getSelectedLanguage(getContext())))
                .subscribeWith(new ShopInformationObserver(ShopIntroTabFragment.this));
        addDisposable(disposable);

        return view;
    }

    Bundle buildIntroArguments(ShopInformationData data) {
        Bundle arguments = new Bundle();
        // Read back under the same key by ShopIntroWebFragment.
        arguments.putParcelable("com.torlanix.lansavio.shop.introduction", data.getShopIntroduceData());
        return arguments;
    }

    Bundle buildShopShoppingNoticeArguments(ShopInformationData data) {
        Bundle arguments = new Bundle();
        // Uses the constant declared on ShopShoppingNoticeFragment so the writer and reader share
        // one key.
        arguments.putString(ShopShoppingNoticeFragment.BUNDLE_SHOPPING_INFO_NOTICE_HTML, data.getShopShoppingNoticeData().getShoppingNoticeHtml());
        return arguments;
    }

    Bundle buildCustomerServiceArguments(ShopInformationData data) {
        Bundle arguments = new Bundle();
        // Both keys must match the ones CustomerServiceFragment reads.
        arguments.putParcelable("com.torlanix.lansavio.customer", data.getShopCustomerServiceData());
        arguments.putParcelable("com.torlanix.lansavio.shopfunction", data.getShopFunction());
        return arguments;
    }

}
